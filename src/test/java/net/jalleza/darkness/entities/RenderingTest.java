/*
 * Builds each registered mob renderer from the layer definitions on HOST and submits one frame
 * into a recording SubmitNodeCollector. The draw helper looks up the renderer provider for the
 * entity's type, creates the renderer with the shared context, and submits a render state made at
 * partial tick 0. The tests check model count, texture files on the classpath and the glowing eyes
 * layer, the Spreader's head and arm animation, and whether the Shackled shakes. Entities come
 * from the create helper and are never added to the level.
 */
package net.jalleza.darkness.entities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.mojang.blaze3d.vertex.PoseStack;

import net.jalleza.darkness.ModTest;
import net.jalleza.darkness.init.Entities;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.special.ShieldSpecialRenderer;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.gameevent.vibrations.VibrationSystem;
import org.junit.jupiter.api.Test;

class RenderingTest extends ModTest {
    /**
     * One renderer context is built once and shared by every renderer in the class.
     */
    private static final EntityRendererProvider.Context CONTEXT = new EntityRendererProvider.Context(HOST.layers.getLayerDefinitions());

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static SubmitNodeCollector draw(LivingEntity entity) {
        // Raw types let one helper handle every entity type, whatever its render state.
        LivingEntityRenderer renderer = (LivingEntityRenderer) ((EntityRendererProvider) HOST.renderers.getRenderers().get(entity.getType())).create(CONTEXT);
        SubmitNodeCollector collector = new SubmitNodeCollector();
        renderer.submit(renderer.createRenderState(entity, 0), new PoseStack(), collector);
        return collector;
    }

    private static <T extends LivingEntity> T create(EntityType<T> type) {
        T entity = type.create(level(), EntitySpawnReason.MOB_SUMMONED);
        entity.setPos(8800, 64, 8800);
        return entity;
    }

    @Test
    void rendering() {
        // Exactly six renderers are registered, one per mob type.
        assertEquals(6, HOST.renderers.getRenderers().size());
        for (EntityType<?> type : HOST.renderers.getRenderers().keySet()) {
            var models = draw(create((EntityType<? extends LivingEntity>) type)).models;
            // The Wretched submits one model; every other mob submits two, the body and then the
            // eyes.
            assertEquals(type == Entities.WRETCHED.get() ? 1 : 2, models.size());
            for (var model : models) {
                Identifier texture = model.renderType().texture();
                // Each texture must exist on the classpath under assets/<namespace>/<path>; the
                // message names the missing texture.
                assertNotNull(getClass().getClassLoader().getResource("assets/" + texture.getNamespace() + "/" + texture.getPath()), texture.toString());
            }
            // The second model uses the eyes render type at full-bright packed light 0xF000F0.
            if (models.size() == 2) assertTrue(models.get(1).renderType().name().equals("eyes") && models.get(1).light() == 0xF000F0);
        }
        var shield = HOST.specialRenderers.getRenderers().get(Identifier.fromNamespaceAndPath("the_darkness_will_find_you", "resonant_shield"));
        // Decoding an empty JSON object must already give a shield renderer.
        assertInstanceOf(ShieldSpecialRenderer.Unbaked.class, shield.decode(new JsonObject()));
    }

    private static float part(SpreaderEntity spreader, int tick, String name) {
        // Sets tickCount directly and then reads the x rotation of the named child of the model
        // root from a new frame.
        spreader.tickCount = tick;
        return ((SpreaderModel) draw(spreader).models.getFirst().model()).root().getChild(name).xRot;
    }

    @Test
    void spreaderModelAnimatesCastAndAttackApart() {
        SpreaderEntity spreader = create(Entities.SPREADER.get());
        assertEquals(0, part(spreader, 0, "head"), 1e-4);
        // Entity event 3 starts the cast: at tick 10 the head is at -0.8 while the arms stay at 0.
        spreader.handleEntityEvent((byte) 3);
        assertEquals(-0.8F, part(spreader, 10, "head"), 1e-4);
        assertEquals(0, part(spreader, 10, "arms"), 1e-4);
        // Entity event 4 starts the attack: the arms reach -1.5 at tick 15 and return to 0 by tick
        // 20.
        spreader.handleEntityEvent((byte) 4);
        assertEquals(-1.5F, part(spreader, 15, "arms"), 1e-4);
        assertEquals(0, part(spreader, 20, "arms"), 1e-4);
    }

    @Test
    void shackledShakesOnlyWhileHearing() {
        ShackledEntity shackled = create(Entities.SHACKLED.get());
        ShackledRenderer renderer = new ShackledRenderer(CONTEXT);
        // The renderer shows no shaking before anything is heard.
        assertFalse(renderer.isShaking(renderer.createRenderState(shackled, 0)));
        ServerPlayer player = joinPlayer(8800, 64, 8804);
        // A shriek from a player 4 blocks away goes straight to the Shackled's listener. After one
        // tick the render state shows shaking.
        shackled.updateDynamicGameEventListener((dynamic, level) -> ((VibrationSystem.Listener) dynamic.getListener())
                .handleGameEvent(level, GameEvent.SHRIEK, GameEvent.Context.of(player), player.position()));
        shackled.tick();
        assertTrue(renderer.isShaking(renderer.createRenderState(shackled, 0)));
        player.discard();
    }
}
