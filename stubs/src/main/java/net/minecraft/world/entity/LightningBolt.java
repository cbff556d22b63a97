// Stand-in for Minecraft's LightningBolt, written for this project: only what the mod calls.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
    private boolean visualOnly;

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) { super(type, level); }
    public void setVisualOnly(boolean visualOnly) { this.visualOnly = visualOnly; }
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) { return false; }
}
