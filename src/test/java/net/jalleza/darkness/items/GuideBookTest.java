/*
 * Exercises the guide book from item use to the rendered screen. Using the item produces an
 * OpenGuideBookPayload whose four flags follow the player's advancements, and in these tests the
 * client then shows a GuideBookScreen. Screens are inspected by rendering them into a
 * GuiGraphicsExtractor and reading its recorded texts and blits. They are driven by clicking just
 * inside a recorded text or blit, or by key presses.
 */
package net.jalleza.darkness.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.jalleza.darkness.ModTest;
import net.jalleza.darkness.TDWFYMod;
import net.jalleza.darkness.client.gui.screens.guidebook.GuideBookScreen;
import net.jalleza.darkness.init.ModItems;
import net.jalleza.darkness.network.OpenGuideBookPayload;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;

class GuideBookTest extends ModTest {
    private static void award(ServerPlayer player, String path, String criterion) {
        // Looks up a mod advancement by path and awards one of its criteria.
        AdvancementHolder advancement = HOST.server.getAdvancements().get(Identifier.fromNamespaceAndPath(TDWFYMod.MODID, path));
        player.getAdvancements().award(advancement, criterion);
    }

    private static OpenGuideBookPayload useGuideBook(ServerPlayer player) {
        ModItems.GUIDE_BOOK.get().use(level(), player, InteractionHand.MAIN_HAND);
        // The payload is the last entry in PacketDistributor.SENT after the item use.
        return (OpenGuideBookPayload) PacketDistributor.SENT.getLast().payload();
    }

    private static GuiGraphicsExtractor draw(GuideBookScreen screen) {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        // Renders with the mouse at 0, 0 and partial tick 0; each call uses a fresh extractor, so
        // the texts come only from the current page.
        screen.extractRenderState(graphics, 0, 0, 0);
        return graphics;
    }

    private static List<String> texts(GuideBookScreen screen) {
        return draw(screen).texts.stream().map(GuiGraphicsExtractor.Text::text).toList();
    }

    private static void click(GuideBookScreen screen, String text) {
        GuiGraphicsExtractor.Text link = draw(screen).texts.stream().filter(t -> t.text().equals(text)).findFirst().orElseThrow();
        // Uses the first text equal to the label, so repeated labels such as Locked: ??? always
        // hit the first one; the click is offset one pixel into it, with button 0.
        screen.mouseClicked(new MouseButtonEvent(link.x() + 1, link.y() + 1, 0), false);
    }

    private static void click(GuideBookScreen screen, GuiGraphicsExtractor.Blit area) {
        screen.mouseClicked(new MouseButtonEvent(area.x() + 1, area.y() + 1, 0), false);
    }

    private static GuiGraphicsExtractor.Blit blit(GuideBookScreen screen, String texture) {
        // Matches texture paths by suffix and returns null when no such blit was drawn, which the
        // tests use to check that a button is absent.
        return draw(screen).blits.stream().filter(b -> b.texture().getPath().endsWith(texture)).findFirst().orElse(null);
    }

    @Test
    void guideBookOpensTheScreenWithTheUnlockedSpreads() {
        ServerPlayer player = joinPlayer(6500, 64, 0);
        try {
            award(player, "temporary_protection", "has_item");
            useGuideBook(player);
            GuideBookScreen screen = assertInstanceOf(GuideBookScreen.class, Minecraft.getInstance().screen);
            List<String> index = texts(screen);
            assertTrue(index.containsAll(List.of("Chapters", "The Curse", "Totems")));
            // With one criterion awarded, five chapter entries still show as Locked: ???.
            assertEquals(5, index.stream().filter("Locked: ???"::equals).count());
            // Each press of key 262 must be handled; six of them reach the spread with pages 11
            // and 12, which has no page_forward button and so is the last.
            for (int i = 0; i < 6; i++) assertTrue(screen.keyPressed(new KeyEvent(262, 0, 0)));
            assertTrue(texts(screen).containsAll(List.of("Totems", "11", "12")));
            assertNull(blit(screen, "page_forward"));
            // Key 263 steps back one spread, to the one showing Researcher and page 9.
            screen.keyPressed(new KeyEvent(263, 0, 0));
            assertTrue(texts(screen).containsAll(List.of("Researcher", "9")));
        } finally {
            player.discard();
        }
    }

    @Test
    void guideBookCreaturesUnlockOnAnyOneCriterion() {
        ServerPlayer player = joinPlayer(6510, 64, 0);
        try {
            // A fresh player gets all four flags false; one criterion of infestation_fighter alone
            // turns the third flag on.
            assertEquals(new OpenGuideBookPayload(false, false, false, false), useGuideBook(player));
            award(player, "infestation_fighter", "the_darkness_will_find_you:wretched");
            assertEquals(new OpenGuideBookPayload(false, false, true, false), useGuideBook(player));
        } finally {
            player.discard();
        }
    }

    @Test
    void guideBookLinksOpenOnlyUnlockedChapters() {
        // Opens the screen directly from a payload with only the second flag set, bypassing the
        // item and advancements.
        GuideBookScreen.open(new OpenGuideBookPayload(false, true, false, false));
        GuideBookScreen screen = (GuideBookScreen) Minecraft.getInstance().screen;
        // The index page draws no home button.
        assertNull(blit(screen, "home.png"));
        // Clicking a locked entry leaves the index showing.
        click(screen, "Locked: ???");
        assertTrue(texts(screen).contains("Chapters"));
        click(screen, "Structures");
        assertTrue(texts(screen).containsAll(List.of("Ancient Village", "21")));
        click(screen, blit(screen, "home.png"));
        assertTrue(texts(screen).contains("Chapters"));
        // page_forward on the index turns to The Curse spread at page 3, which no longer shows
        // Chapters.
        click(screen, blit(screen, "page_forward"));
        List<String> curse = texts(screen);
        assertTrue(curse.contains("The Curse") && curse.contains("3"));
        assertFalse(curse.contains("Chapters"));
    }
}
