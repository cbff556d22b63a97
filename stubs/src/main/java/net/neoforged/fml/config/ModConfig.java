// Stand-in for FML's ModConfig, written for this project: a registered config and its file name.
package net.neoforged.fml.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public record ModConfig(Type type, ModConfigSpec spec, String fileName) {
    public enum Type { COMMON, CLIENT, SERVER, STARTUP }
}
