/*
 * Pairs an identifier with an already-built value and hands the value out as a Supplier.
 */
package net.jalleza.darkness.init;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.resources.Identifier;

public final class RegistryObject<T> implements Supplier<T> {

    private final Identifier id;
    private final T value;

    public RegistryObject(Identifier id, T value) {
        this.id = id;
        // A null value fails here at construction, but the id is stored unchecked.
        this.value = Objects.requireNonNull(value);
    }

    public Identifier getId() {
        return this.id;
    }

    @Override
    public T get() {
        return this.value;
    }
}
