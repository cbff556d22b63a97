/*
 * Draws a two-page guide book in which the spreads a player can reach depend on unlock flags
 * carried by the payload. The constructor builds the ordered list of visible spreads, and
 * `spreadIndex` points into it. The page buttons, the arrow keys, the chapter links and the home
 * icon all move that index. On each frame, `extractRenderState` empties the link and hover-item
 * lists and calls the current spread's renderer, which draws text, recipe grids and items and
 * registers `LinkArea` and `HoverItem` records as it goes. `mouseClicked` and the tooltip step
 * then read those lists, so they only know about what the most recent frame drew. Every position
 * is worked out from the screen size around a fixed 416-by-256 spread texture.
 */
package net.jalleza.darkness.client.gui.screens.guidebook;

import java.util.ArrayList;
import java.util.List;

import net.jalleza.darkness.init.ModBlocks;
import net.jalleza.darkness.init.ModItems;
import net.jalleza.darkness.network.OpenGuideBookPayload;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.PageButton;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class GuideBookScreen extends Screen {
    /**
     * Width of one page's half of the background texture. The right page starts this far right of
     * the spread's left edge, plus the gap.
     */
    private static final int PAGE_TEXTURE_WIDTH = 208;
    private static final int PAGE_TEXTURE_HEIGHT = 256;
    /**
     * Gap between the two page halves. Because it is zero, `rightBookX` equals `spreadLeft` + 208.
     */
    private static final int PAGE_TEXTURE_GAP = 0;
    /**
     * Width of the whole background texture, blitted in one call. It matches two 208-pixel pages
     * with no gap between them.
     */
    private static final int SPREAD_WIDTH = 416;
    /**
     * Width of the text column that the word-wrapper fills. With the 32-pixel left offset, the
     * column runs from pixel 32 to pixel 168 inside each 208-pixel page.
     */
    private static final int PAGE_WIDTH = 136;
    /**
     * Height of the text area below `pageTop`. `drawWrappedParagraph` drops any line that would
     * end lower than `pageTop` + 206.
     */
    private static final int PAGE_HEIGHT = 206;
    /**
     * Vertical inset from the top of the book texture to the first line of page content, shared by
     * both pages.
     */
    private static final int PAGE_TOP_OFFSET = 18;
    /**
     * Horizontal inset from each page's outer texture edge to its text column.
     */
    private static final int PAGE_LEFT_OFFSET = 32;
    /**
     * Page numbers and page buttons both sit 232 pixels below `bookTop`, so they share one row
     * under the text area, which ends at 224.
     */
    private static final int PAGE_NUMBER_Y_OFFSET = 232;
    private static final int BUTTON_Y_OFFSET = 232;
    /**
     * Inset of the page buttons from the outer edges of the book. The home icon sits a further 28
     * pixels right of the previous-page button.
     */
    private static final int BUTTON_EDGE_OFFSET = 27;
    /**
     * All colours are ARGB with a full alpha byte, so the text is drawn opaque.
     */
    private static final int TITLE_COLOR = 0xFF026565;
    private static final int TEXT_COLOR = 0xFF3F3F3F;
    private static final int LINK_COLOR = 0xFF244CC7;
    private static final int LINK_HOVER_COLOR = 0xFF3B63F2;
    private static final int LOCKED_COLOR = 0xFF7A7A7A;
    /**
     * `FRAME_COLOR` fills the one-pixel border of slots and frames, and `SLOT_COLOR` fills their
     * inner area.
     */
    private static final int FRAME_COLOR = 0xFFE1D3B7;
    private static final int SLOT_COLOR = 0xFFF2E8D4;

    /**
     * Texture ids in the mod's own namespace. The background is drawn at its full 416x256 size,
     * and the logo is drawn at 136x33.
     */
    private static final Identifier OPEN_BOOK_BACKGROUND = Identifier.fromNamespaceAndPath("the_darkness_will_find_you", "textures/gui/guide/open_book_background.png");
    private static final Identifier GUIDE_LOGO = Identifier.fromNamespaceAndPath("the_darkness_will_find_you", "textures/gui/guide/logo.png");
    /**
     * The home icon has two 13x13 textures, and hovering swaps between them.
     */
    private static final Identifier HOME_ICON = Identifier.fromNamespaceAndPath("the_darkness_will_find_you", "textures/gui/guide/home.png");
    private static final Identifier HOME_ICON_ON_HOVER = Identifier.fromNamespaceAndPath("the_darkness_will_find_you", "textures/gui/guide/home_on_hover.png");

    /**
     * Unlock flags. They are read when the spread list is built, and again on every frame of the
     * index spread to decide which chapter links are live.
     */
    private final OpenGuideBookPayload payload;
    /**
     * Spreads in paging order. The list always starts with the five unconditional spreads, so it
     * is never empty and index 0 is the logo and index spread.
     */
    private final List<SpreadId> visibleSpreads = new ArrayList<>();
    /**
     * Clickable rectangles registered during the last rendered frame. Clicks are tested against
     * this list and nothing else.
     */
    private final List<LinkArea> activeLinks = new ArrayList<>();
    /**
     * Items drawn during the last frame, with their positions, used to pick the tooltip.
     */
    private final List<HoverItem> activeItems = new ArrayList<>();
    /**
     * These stay null until `init` creates the widgets, which is why `updateButtonVisibility`
     * checks for null.
     */
    private PageButton previousButton;
    private PageButton nextButton;
    /**
     * Position in `visibleSpreads`. It starts at 0 and is kept between 0 and size-1 by the
     * navigation methods. Rendering, page numbers, button visibility and the home icon all read
     * it.
     */
    private int spreadIndex;

    /**
     * The spread list is built here, before `init` runs, so the first call to
     * `updateButtonVisibility` already sees the final spread count.
     */
    public GuideBookScreen(OpenGuideBookPayload payload) {
        super(Component.literal("Guide Book"));
        this.payload = payload;
        this.rebuildVisibleSpreads();
    }

    /**
     * Makes a new screen from the payload and shows it straight away. Each call starts again at
     * the index spread.
     */
    public static void open(OpenGuideBookPayload payload) {
        Minecraft.getInstance().setScreenAndShow(new GuideBookScreen(payload));
    }

    /**
     * Button positions come from the current screen width and height. They are placed again
     * whenever the screen runs `init`.
     */
    @Override
    protected void init() {
        this.previousButton = this.addRenderableWidget(new PageButton(
                this.leftBookX() + BUTTON_EDGE_OFFSET,
                this.bookTop() + BUTTON_Y_OFFSET,
                false,
                button -> this.previousSpread(),
                true));
        // Mirrors the previous button, measured back from the right page's outer edge by 23 pixels
        // plus `BUTTON_EDGE_OFFSET`. With `spreadLeft` at 0 this gives 208 + 208 - 23 - 27 = 366.
        this.nextButton = this.addRenderableWidget(new PageButton(
                this.rightBookX() + PAGE_TEXTURE_WIDTH - 23 - BUTTON_EDGE_OFFSET,
                this.bookTop() + BUTTON_Y_OFFSET,
                true,
                button -> this.nextSpread(),
                true));
        // Hides whichever button would do nothing: previous on the first spread, next on the last.
        this.updateButtonVisibility();
    }

    /**
     * Returning false keeps a single-player world running while the book is open.
     */
    @Override
    public boolean isPauseScreen() {
        return false;
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        // The arrow keys are consumed even at either end of the book. There `previousSpread` or
        // `nextSpread` leaves the index unchanged, and the key does not fall through to the
        // superclass.
        if (event.isLeft()) {
            this.previousSpread();
            return true;
        }
        if (event.isRight()) {
            this.nextSpread();
            return true;
        }
        return super.keyPressed(event);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // Widgets such as the page buttons get the click first, so a click they handle never also
        // reaches a link area underneath.
        if (super.mouseClicked(event, doubleClick)) {
            return true;
        }
        // Only button 0, the primary button, activates links.
        if (event.button() == 0) {
            // Areas are tested in the order they were drawn last frame: chapter links first, then
            // the home icon. The first hit runs its action and stops the search.
            for (LinkArea link : this.activeLinks) {
                if (link.contains(event.x(), event.y())) {
                    this.playClickSound();
                    link.action.run();
                    return true;
                }
            }
        }
        // Clicks with other buttons, and primary clicks that miss every area, are reported as not
        // handled.
        return false;
    }

    /**
     * Replaces the default background step with the transparent background helper, so the book is
     * drawn over a dimmed view.
     */
    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        this.extractTransparentBackground(graphics);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // Blits the whole texture from UV 0,0, with the region size equal to the texture size, so
        // it is drawn 1:1 at the centred spread position.
        graphics.blit(RenderPipelines.GUI_TEXTURED, OPEN_BOOK_BACKGROUND, this.spreadLeft(), this.bookTop(), 0.0F, 0.0F, SPREAD_WIDTH, PAGE_TEXTURE_HEIGHT, SPREAD_WIDTH, PAGE_TEXTURE_HEIGHT);

        // Both lists are emptied before the spread renderers refill them. Without this they would
        // grow on every frame, and links from earlier spreads would stay clickable.
        this.activeLinks.clear();
        this.activeItems.clear();
        // `spreadIndex` is a valid index here because every change to it is bounds-checked against
        // `visibleSpreads`.
        SpreadId currentSpread = this.visibleSpreads.get(this.spreadIndex);
        // Each of the 19 `SpreadId` constants has its own renderer. A new constant needs a case
        // here as well as a place in `rebuildVisibleSpreads`.
        switch (currentSpread) {
            case LOGO_INDEX -> this.renderLogoIndexSpread(graphics, mouseX, mouseY);
            case CURSE -> this.renderCurseSpread(graphics);
            case MACHINES -> this.renderMachinesSpread(graphics);
            case MACHINE_PROCESSES -> this.renderMachineProcessesSpread(graphics);
            case RESEARCHER -> this.renderResearcherSpread(graphics);
            case TOTEMS -> this.renderTotemsSpread(graphics);
            case SCULK_GEAR -> this.renderSculkGearSpread(graphics);
            case SCULK_GEAR_RESONANT_SHIELD -> this.renderSculkGearResonantShield(graphics);
            case SCULK_GEAR_RECIPES_1 -> this.renderSculkGearRecipesOne(graphics);
            case SCULK_GEAR_RECIPES_2 -> this.renderSculkGearRecipesTwo(graphics);
            case SCULK_GEAR_RECIPES_3 -> this.renderSculkGearRecipesThree(graphics);
            case CREATURES_INFO -> this.renderCreaturesInfo(graphics);
            case CREATURES_1 -> this.renderCreaturesOne(graphics);
            case STRUCTURES -> this.renderStructuresSpread(graphics);
            case ANCIENT_GEAR -> this.renderAncientGearSpread(graphics);
            case ANCIENT_GEAR_RECIPES_1 -> this.renderAncientGearRecipesOne(graphics);
            case ANCIENT_GEAR_RECIPES_2 -> this.renderAncientGearRecipesTwo(graphics);
            case ANCIENT_TOMES_1 -> this.renderAncientTomesOne(graphics);
            case ANCIENT_TOMES_2 -> this.renderAncientTomesTwo(graphics);
        }

        // The page numbers and home icon are drawn after the spread content, so the home icon's
        // `LinkArea` comes after any chapter links in the list.
        this.renderPageNumbers(graphics);
        this.renderHomeButton(graphics, mouseX, mouseY);
        // The superclass draws the page button widgets on top of the page content.
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        // The tooltip is chosen last, once every `HoverItem` for this frame has been registered.
        // It takes the mouse position from this same frame.
        this.extractHoveredItemTooltip(graphics, mouseX, mouseY);
    }

    /**
     * The five unconditional spreads come first, then optional groups in a fixed order. With only
     * `gearUnlocked` set, the list holds 5 + 5 sculk gear spreads + `STRUCTURES` = 11 entries,
     * indices 0 to 10.
     */
    private void rebuildVisibleSpreads() {
        this.visibleSpreads.clear();
        this.visibleSpreads.add(SpreadId.LOGO_INDEX);
        this.visibleSpreads.add(SpreadId.CURSE);
        this.visibleSpreads.add(SpreadId.MACHINES);
        this.visibleSpreads.add(SpreadId.MACHINE_PROCESSES);
        this.visibleSpreads.add(SpreadId.RESEARCHER);

        // Each payload flag adds a whole group. Flags that are off leave no gaps, so page numbers
        // run on from one group to the next.
        if (this.payload.totemsUnlocked()) {
            this.visibleSpreads.add(SpreadId.TOTEMS);
        }
        if (this.payload.gearUnlocked()) {
            this.visibleSpreads.add(SpreadId.SCULK_GEAR);
            this.visibleSpreads.add(SpreadId.SCULK_GEAR_RESONANT_SHIELD);
            this.visibleSpreads.add(SpreadId.SCULK_GEAR_RECIPES_1);
            this.visibleSpreads.add(SpreadId.SCULK_GEAR_RECIPES_2);
            this.visibleSpreads.add(SpreadId.SCULK_GEAR_RECIPES_3);
        }
        if (this.payload.creaturesUnlocked()) {
            this.visibleSpreads.add(SpreadId.CREATURES_INFO);
            this.visibleSpreads.add(SpreadId.CREATURES_1);
        }
        // `STRUCTURES` uses the gear flag, but it is added after the creatures group. When both
        // flags are set, it comes after the creature spreads.
        if (this.payload.gearUnlocked()) {
            this.visibleSpreads.add(SpreadId.STRUCTURES);
        }
        if (this.payload.ancientUnlocked()) {
            this.visibleSpreads.add(SpreadId.ANCIENT_GEAR);
            this.visibleSpreads.add(SpreadId.ANCIENT_GEAR_RECIPES_1);
            this.visibleSpreads.add(SpreadId.ANCIENT_GEAR_RECIPES_2);
            this.visibleSpreads.add(SpreadId.ANCIENT_TOMES_1);
            this.visibleSpreads.add(SpreadId.ANCIENT_TOMES_2);
        }

        // If the index is past the end, it is pulled back to the last spread. For example, index
        // 12 with 11 spreads becomes 10. `Math.max` keeps the result at 0 or above.
        if (this.spreadIndex >= this.visibleSpreads.size()) {
            this.spreadIndex = Math.max(0, this.visibleSpreads.size() - 1);
        }
    }

    /**
     * Does nothing on the first spread, so a key or button press there leaves the page and buttons
     * as they are.
     */
    private void previousSpread() {
        if (this.spreadIndex > 0) {
            this.spreadIndex--;
            this.updateButtonVisibility();
        }
    }

    /**
     * The upper bound is size - 1, so the last visible spread is as far as paging goes.
     */
    private void nextSpread() {
        if (this.spreadIndex < this.visibleSpreads.size() - 1) {
            this.spreadIndex++;
            this.updateButtonVisibility();
        }
    }

    /**
     * `indexOf` returns -1 for a spread that is not in the list, and then the current spread stays
     * in place. Chapter links are only registered when their flag is true, and the same flags put
     * their target spreads into the list.
     */
    private void openSpread(SpreadId spreadId) {
        int index = this.visibleSpreads.indexOf(spreadId);
        if (index >= 0) {
            this.spreadIndex = index;
            this.updateButtonVisibility();
        }
    }

    /**
     * Plays the standard UI button click for link and home-icon clicks, which do not go through a
     * widget.
     */
    private void playClickSound() {
        Minecraft.getInstance().getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0F));
    }

    /**
     * Called after every change to the index. The nulls guard the case where `init` has not yet
     * created the buttons.
     */
    private void updateButtonVisibility() {
        if (this.previousButton != null) {
            this.previousButton.visible = this.spreadIndex > 0;
        }
        if (this.nextButton != null) {
            this.nextButton.visible = this.spreadIndex < this.visibleSpreads.size() - 1;
        }
    }

    /**
     * The left page shows the logo 52 pixels below `pageTop`, at 136x33 so it fills the text
     * column. The right page lists the chapters. Each `drawChapterLink` call returns the y for the
     * next row, and locked chapters still take up a row.
     */
    private void renderLogoIndexSpread(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        int leftX = this.leftPageX();
        int rightX = this.rightPageX();
        int pageY = this.pageTop();
        graphics.blit(RenderPipelines.GUI_TEXTURED, GUIDE_LOGO, leftX, pageY + 52, 0.0F, 0.0F, PAGE_WIDTH, 33, PAGE_WIDTH, 33);

        this.drawPageTitle(graphics, rightX, pageY, "Chapters");
        // With a 9-pixel font line, each link steps 12 pixels, so nine links starting at `pageY` +
        // 14 end at `pageY` + 122, and the closing note starts one pixel lower.
        int y = pageY + 14;
        y = this.drawChapterLink(graphics, rightX, y, "The Curse", SpreadId.CURSE, true, mouseX, mouseY);
        y = this.drawChapterLink(graphics, rightX, y, "Sculk Mechanisms", SpreadId.MACHINES, true, mouseX, mouseY);
        y = this.drawChapterLink(graphics, rightX, y, "Researcher", SpreadId.RESEARCHER, true, mouseX, mouseY);
        // The unlocked argument for each optional chapter is the same payload flag that adds its
        // spread in `rebuildVisibleSpreads`, so a live link always finds its target.
        y = this.drawChapterLink(graphics, rightX, y, "Totems", SpreadId.TOTEMS, this.payload.totemsUnlocked(), mouseX, mouseY);
        y = this.drawChapterLink(graphics, rightX, y, "Sculk Gear", SpreadId.SCULK_GEAR, this.payload.gearUnlocked(), mouseX, mouseY);
        y = this.drawChapterLink(graphics, rightX, y, "Creatures", SpreadId.CREATURES_INFO, this.payload.creaturesUnlocked(), mouseX, mouseY);
        y = this.drawChapterLink(graphics, rightX, y, "Structures", SpreadId.STRUCTURES, this.payload.gearUnlocked(), mouseX, mouseY);
        y = this.drawChapterLink(graphics, rightX, y, "Ancient Gear", SpreadId.ANCIENT_GEAR, this.payload.ancientUnlocked(), mouseX, mouseY);
        // The Ancient Tomes link opens the first tomes spread. `openSpread` finds its index in
        // whatever list was built.
        y = this.drawChapterLink(graphics, rightX, y, "Ancient Tomes", SpreadId.ANCIENT_TOMES_1, this.payload.ancientUnlocked(), mouseX, mouseY);
        this.drawWrappedParagraph(graphics, rightX, y + 1, "New chapters reveal themselves as the curse deepens and old paths are found.");
    }

    /**
     * The left page puts paragraphs 16 pixels under its title. The right page has no title and
     * starts at `pageTop`. Each paragraph call returns the y below it, including a 4-pixel gap.
     */
    private void renderCurseSpread(GuiGraphicsExtractor graphics) {
        int leftX = this.leftPageX();
        int rightX = this.rightPageX();
        int pageY = this.pageTop();
        this.drawPageTitle(graphics, leftX, pageY, "The Curse");

        int y = pageY + 16;
        y = this.drawWrappedParagraph(graphics, leftX, y, "The darkness begins with a sound it should not have heard. Once it knows you, silence becomes thinner.");
        y = this.drawWrappedParagraph(graphics, leftX, y, "The Warden carries the first answer. Defeat it, claim what remains, then search for the thing that can end the pursuit.");

        // `y` is reset to the top for the right page, because the two pages are laid out
        // independently.
        y = pageY;
        y = this.drawWrappedParagraph(graphics, rightX, y, "At night, shapes may gather nearby.");
        y = this.drawWrappedParagraph(graphics, rightX, y, "Sculk may bloom where rest was expected. Sleep is no shelter when the ground remembers you.");
        y = this.drawWrappedParagraph(graphics, rightX, y, "Old growth, shriekers, and cursed creatures all draw the same attention.");
        this.drawWrappedParagraph(graphics, rightX, y, "Prepare before the dark hours.");
    }

    private void renderMachinesSpread(GuiGraphicsExtractor graphics) {
        int leftX = this.leftPageX();
        int rightX = this.rightPageX();
        int pageY = this.pageTop();
        this.drawPageTitle(graphics, leftX, pageY, "Sculk Mechanisms");
        int y = pageY + 16;
        y = this.drawWrappedParagraph(graphics, leftX, y, "Deepslate sometimes holds faint sculk fragments, too small to gather by hand.");
        y = this.drawWrappedParagraph(graphics, leftX, y, "Proper mechanisms can pull them free and press them into something useful.");
        // Recipe inputs are the nine grid slots in row-major order: top row, then middle, then
        // bottom. The second panel sits 72 pixels lower, which is the 11-pixel title plus the
        // 58-pixel grid, leaving a 3-pixel gap.
        this.drawRecipePanel(graphics, rightX + 12, pageY, "Sculk Extractor", new ItemStack(ModBlocks.SCULK_EXTRACTOR.get()),
                new ItemStack(Items.COBBLED_DEEPSLATE), new ItemStack(Items.COBBLED_DEEPSLATE), new ItemStack(Items.COBBLED_DEEPSLATE),
                new ItemStack(Items.DEEPSLATE_TILES), new ItemStack(Items.DIAMOND), new ItemStack(Items.DEEPSLATE_TILES),
                new ItemStack(Items.COBBLED_DEEPSLATE), new ItemStack(Items.COBBLED_DEEPSLATE), new ItemStack(Items.COBBLED_DEEPSLATE));
        this.drawRecipePanel(graphics, rightX + 12, pageY + 72, "Sculk Compressor", new ItemStack(ModBlocks.SCULK_COMPRESSOR.get()),
                new ItemStack(Items.COBBLED_DEEPSLATE), new ItemStack(Items.COBBLED_DEEPSLATE), new ItemStack(Items.COBBLED_DEEPSLATE),
                new ItemStack(Items.DEEPSLATE_TILES), new ItemStack(Items.IRON_BLOCK), new ItemStack(Items.DEEPSLATE_TILES),
                new ItemStack(Items.COBBLED_DEEPSLATE), new ItemStack(Items.COBBLED_DEEPSLATE), new ItemStack(Items.COBBLED_DEEPSLATE));
    }

    private void renderMachineProcessesSpread(GuiGraphicsExtractor graphics) {
        int leftX = this.leftPageX();
        int rightX = this.rightPageX();
        int pageY = this.pageTop();
        this.drawPageTitle(graphics, leftX, pageY, "Extraction");
        int y = pageY + 16;
        y = this.drawWrappedParagraph(graphics, leftX, y, "The Sculk Extractor tears traces from stone, tuff, and sculk growth.");
        // An empty note string skips the note text. Each process line takes 30 pixels: a 24-pixel
        // frame and 6 pixels of spacing.
        y = this.drawProcessLine(graphics, leftX, y, new ItemStack(Items.COBBLED_DEEPSLATE), new ItemStack(Items.SCULK), "");
        y = this.drawProcessLine(graphics, leftX, y, new ItemStack(Items.SCULK), new ItemStack(Items.SCULK_SENSOR), "");
        // Adds 2 pixels on top of the process line's spacing before the text resumes.
        y = this.drawWrappedParagraph(graphics, leftX, y + 2, "These are only a few possible extractions. Try other blocks too.");
        this.drawWrappedParagraph(graphics, leftX, y, "You may need luck before some resources appear.");

        // The right page restarts at `pageTop` + 16 under its own title, independent of where the
        // left page ended.
        this.drawPageTitle(graphics, rightX, pageY, "Compression");
        y = pageY + 16;
        y = this.drawWrappedParagraph(graphics, rightX, y, "The Sculk Compressor presses gathered growth into ingots.");
        y = this.drawProcessLine(graphics, rightX, y, new ItemStack(Items.SCULK), new ItemStack(ModItems.SCULK_INGOT.get()), "");
        y = this.drawProcessLine(graphics, rightX, y, new ItemStack(ModBlocks.DEEP_CORE.get()), new ItemStack(ModItems.ANCIENT_INGOT.get()), "");
        // 4 extra pixels after the last process line separate the closing remark from the frames.
        this.drawWrappedParagraph(graphics, rightX, y + 4, "Stranger cores answer only to stronger pressure.");
    }

    private void renderResearcherSpread(GuiGraphicsExtractor graphics) {
        int leftX = this.leftPageX();
        int rightX = this.rightPageX();
        int pageY = this.pageTop();
        this.drawPageTitle(graphics, leftX, pageY, "Researcher");
        int y = pageY + 16;
        y = this.drawWrappedParagraph(graphics, leftX, y, "A villager working at a Sculk Extractor may become a Researcher.");
        y = this.drawWrappedParagraph(graphics, leftX, y, "He studies the same darkness that follows you.");
        y = this.drawWrappedParagraph(graphics, leftX, y, "His trades can point toward buried places, useful relics, and materials that are hard to gather safely.");

        y = pageY;
        y = this.drawWrappedParagraph(graphics, rightX, y, "Among his stranger goods are simple magical tomes; some are said to mend with ordinary books.");
        this.drawWrappedParagraph(graphics, rightX, y, "Maps bought from him may lead where old answers still sleep.");
    }

    /**
     * Item rows step 18 pixels per stack, so the four totems span 72 pixels starting 30 pixels
     * into the column.
     */
    private void renderTotemsSpread(GuiGraphicsExtractor graphics) {
        int leftX = this.leftPageX();
        int rightX = this.rightPageX();
        int pageY = this.pageTop();
        this.drawPageTitle(graphics, leftX, pageY, "Totems");
        int y = pageY + 16;
        y = this.drawItemRow(graphics, leftX + 30, y,
                new ItemStack(ModItems.CURSED_TOTEM.get()),
                new ItemStack(ModItems.TOTEM_OF_DARKNESS.get()),
                new ItemStack(ModItems.CHARGED_TOTEM_OF_DARKNESS.get()),
                new ItemStack(ModItems.BURNED_TOTEM_OF_DARKNESS.get()));
        // `drawItemRow` returns `y` + 18. The extra 8 pixels leave space before the paragraphs.
        y += 8;
        y = this.drawWrappedParagraph(graphics, leftX, y, "Totems protect from the curse while carried in your inventory.");
        y = this.drawWrappedParagraph(graphics, leftX, y, "Keep protection close once the nights become restless.");
        this.drawWrappedParagraph(graphics, leftX, y, "A Cursed Totem can turn aside danger once, but it is consumed by the protection.");

        y = pageY;
        y = this.drawWrappedParagraph(graphics, rightX, y, "A Totem of Darkness can be charged with echo shards for stronger protection.");
        y = this.drawWrappedParagraph(graphics, rightX, y, "Even a Charged Totem is not perfect shelter. It may survive the protection, or it may return burned and empty.");
        // Only the top row of the grid is filled. The six `EMPTY` arguments still get empty slot
        // squares but no items or hover areas.
        this.drawRecipeGrid(graphics, rightX + 12, y + 4, new ItemStack(ModItems.CHARGED_TOTEM_OF_DARKNESS.get()),
                new ItemStack(Items.ECHO_SHARD), new ItemStack(ModItems.TOTEM_OF_DARKNESS.get()), new ItemStack(Items.ECHO_SHARD),
                ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY,
                ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY);
    }

    /**
     * The left page covers armour and weapons. The right page covers tools, then a row of five
     * tool stacks 20 pixels in, spanning 90 pixels.
     */
    private void renderSculkGearSpread(GuiGraphicsExtractor graphics) {
        int leftX = this.leftPageX();
        int rightX = this.rightPageX();
        int pageY = this.pageTop();
        this.drawPageTitle(graphics, leftX, pageY, "Sculk Gear");
        int y = pageY + 16;
        y = this.drawWrappedParagraph(graphics, leftX, y, "Sculk gear turns the enemy's growth into armor and tools.");
        y = this.drawWrappedParagraph(graphics, leftX, y, "A full armor set clears the Darkness from your eyes. Each armor piece quickens your steps.");
        y = this.drawWrappedParagraph(graphics, leftX, y, "Sculk Sword, Sculk Axe, and Sculk Spear bite deeper into sculk creatures.");

        this.drawPageTitle(graphics, rightX, pageY, "Tools");
        y = pageY + 16;
        y = this.drawWrappedParagraph(graphics, rightX, y, "Sculk Pickaxe breaks deepslate with unusual ease.");
        y = this.drawWrappedParagraph(graphics, rightX, y, "Sculk Hoe cuts through sculk growth faster than common tools.");
        this.drawItemRow(graphics, rightX + 20, y + 4,
                new ItemStack(ModItems.SCULK_SWORD.get()),
                new ItemStack(ModItems.SCULK_AXE.get()),
                new ItemStack(ModItems.SCULK_SPEAR.get()),
                new ItemStack(ModItems.SCULK_PICKAXE.get()),
                new ItemStack(ModItems.SCULK_HOE.get()));
    }

    /**
     * The recipe grid sits between two paragraphs on the left page, so the second paragraph's y is
     * stepped past the grid by hand.
     */
    private void renderSculkGearResonantShield(GuiGraphicsExtractor graphics) {
        int leftX = this.leftPageX();
        int rightX = this.rightPageX();
        int pageY = this.pageTop();
        this.drawPageTitle(graphics, leftX, pageY, "Resonant Shield");
        int y = pageY + 16;
        y = this.drawWrappedParagraph(graphics, leftX, y, "A shield framed with sculk does not silence the Warden's voice. It teaches the blow to pass around you.");
        this.drawRecipeGrid(graphics, leftX + 12, y + 4, new ItemStack(ModItems.RESONANT_SHIELD.get()),
                new ItemStack(Items.OAK_PLANKS), sculkIngot(), new ItemStack(Items.OAK_PLANKS),
                new ItemStack(Items.OAK_PLANKS), new ItemStack(Items.SCULK), new ItemStack(Items.OAK_PLANKS),
                ItemStack.EMPTY, new ItemStack(Items.OAK_PLANKS), ItemStack.EMPTY);
        // The grid starts at `y` + 4 and is 58 tall, so it ends at `y` + 62. Moving to `y` + 74
        // leaves a 12-pixel gap below it.
        y += 74;
        this.drawWrappedParagraph(graphics, leftX, y, "The surface hums when a sonic cry finds it, drinking a part of the wound and dulling the force behind it.");

        y = pageY;
        y = this.drawWrappedParagraph(graphics, rightX, y, "Face the sound. The shield answers only when the blast meets its front.");
        y = this.drawWrappedParagraph(graphics, rightX, y, "Raise it less than a second before impact to catch the echo more cleanly.");
        y = this.drawWrappedParagraph(graphics, rightX, y, "The later you raise it before the Warden's strike lands, the stronger the parry becomes.");
        this.drawWrappedParagraph(graphics, rightX, y, "Lesser echoes answer it as well, whether cast from a tome or chained to a sculk-born creature.");
    }

    /**
     * Four panels, two per page, 72 pixels apart. `sculkIngot()` gives each slot its own stack.
     * `EMPTY` marks blank cells, for example helmet = three ingots on top, then ingot, blank,
     * ingot.
     */
    private void renderSculkGearRecipesOne(GuiGraphicsExtractor graphics) {
        int leftX = this.leftPageX();
        int rightX = this.rightPageX();
        int pageY = this.pageTop();
        this.drawRecipePanel(graphics, leftX + 12, pageY, "Sculk Helmet", new ItemStack(ModItems.SCULK_HELMET.get()),
                sculkIngot(), sculkIngot(), sculkIngot(), sculkIngot(), ItemStack.EMPTY, sculkIngot(), ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY);
        this.drawRecipePanel(graphics, leftX + 12, pageY + 72, "Sculk Chestplate", new ItemStack(ModItems.SCULK_CHESTPLATE.get()),
                sculkIngot(), ItemStack.EMPTY, sculkIngot(), sculkIngot(), sculkIngot(), sculkIngot(), sculkIngot(), sculkIngot(), sculkIngot());
        this.drawRecipePanel(graphics, rightX + 12, pageY, "Sculk Leggings", new ItemStack(ModItems.SCULK_LEGGINGS.get()),
                sculkIngot(), sculkIngot(), sculkIngot(), sculkIngot(), ItemStack.EMPTY, sculkIngot(), sculkIngot(), ItemStack.EMPTY, sculkIngot());
        this.drawRecipePanel(graphics, rightX + 12, pageY + 72, "Sculk Boots", new ItemStack(ModItems.SCULK_BOOTS.get()),
                ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY, sculkIngot(), ItemStack.EMPTY, sculkIngot(), sculkIngot(), ItemStack.EMPTY, sculkIngot());
    }

    /**
     * Same layout as the first recipes spread: two panels per page, each given nine row-major slot
     * arguments.
     */
    private void renderSculkGearRecipesTwo(GuiGraphicsExtractor graphics) {
        int leftX = this.leftPageX();
        int rightX = this.rightPageX();
        int pageY = this.pageTop();
        this.drawRecipePanel(graphics, leftX + 12, pageY, "Sculk Sword", new ItemStack(ModItems.SCULK_SWORD.get()),
                ItemStack.EMPTY, sculkIngot(), ItemStack.EMPTY, ItemStack.EMPTY, sculkIngot(), ItemStack.EMPTY, ItemStack.EMPTY, new ItemStack(Items.STICK), ItemStack.EMPTY);
        this.drawRecipePanel(graphics, leftX + 12, pageY + 72, "Sculk Spear", new ItemStack(ModItems.SCULK_SPEAR.get()),
                ItemStack.EMPTY, ItemStack.EMPTY, sculkIngot(), ItemStack.EMPTY, new ItemStack(Items.STICK), ItemStack.EMPTY, new ItemStack(Items.STICK), ItemStack.EMPTY, ItemStack.EMPTY);
        this.drawRecipePanel(graphics, rightX + 12, pageY, "Sculk Axe", new ItemStack(ModItems.SCULK_AXE.get()),
                sculkIngot(), sculkIngot(), ItemStack.EMPTY, sculkIngot(), new ItemStack(Items.STICK), ItemStack.EMPTY, ItemStack.EMPTY, new ItemStack(Items.STICK), ItemStack.EMPTY);
        this.drawRecipePanel(graphics, rightX + 12, pageY + 72, "Sculk Pickaxe", new ItemStack(ModItems.SCULK_PICKAXE.get()),
                sculkIngot(), sculkIngot(), sculkIngot(), ItemStack.EMPTY, new ItemStack(Items.STICK), ItemStack.EMPTY, ItemStack.EMPTY, new ItemStack(Items.STICK), ItemStack.EMPTY);
    }

    /**
     * Same layout again, for shovel, hoe and the two animal armour recipes.
     */
    private void renderSculkGearRecipesThree(GuiGraphicsExtractor graphics) {
        int leftX = this.leftPageX();
        int rightX = this.rightPageX();
        int pageY = this.pageTop();
        this.drawRecipePanel(graphics, leftX + 12, pageY, "Sculk Shovel", new ItemStack(ModItems.SCULK_SHOVEL.get()),
                ItemStack.EMPTY, sculkIngot(), ItemStack.EMPTY, ItemStack.EMPTY, new ItemStack(Items.STICK), ItemStack.EMPTY, ItemStack.EMPTY, new ItemStack(Items.STICK), ItemStack.EMPTY);
        this.drawRecipePanel(graphics, leftX + 12, pageY + 72, "Sculk Hoe", new ItemStack(ModItems.SCULK_HOE.get()),
                sculkIngot(), sculkIngot(), ItemStack.EMPTY, ItemStack.EMPTY, new ItemStack(Items.STICK), ItemStack.EMPTY, ItemStack.EMPTY, new ItemStack(Items.STICK), ItemStack.EMPTY);
        this.drawRecipePanel(graphics, rightX + 12, pageY, "Sculk Horse Armor", new ItemStack(ModItems.SCULK_HORSE_ARMOR.get()),
                sculkIngot(), ItemStack.EMPTY, sculkIngot(), sculkIngot(), sculkIngot(), sculkIngot(), sculkIngot(), ItemStack.EMPTY, sculkIngot());
        this.drawRecipePanel(graphics, rightX + 12, pageY + 72, "Sculk Nautilus Armor", new ItemStack(ModItems.SCULK_NAUTILUS_ARMOR.get()),
                ItemStack.EMPTY, sculkIngot(), ItemStack.EMPTY, sculkIngot(), sculkIngot(), sculkIngot(), sculkIngot(), ItemStack.EMPTY, sculkIngot());
    }

    /**
     * Text-only spread. The right page has no title and starts at `pageTop`.
     */
    private void renderCreaturesInfo(GuiGraphicsExtractor graphics) {
        int leftX = this.leftPageX();
        int rightX = this.rightPageX();
        int pageY = this.pageTop();
        this.drawPageTitle(graphics, leftX, pageY, "Sculk Instincts");
        int y = pageY + 16;
        y = this.drawWrappedParagraph(graphics, leftX, y, "Many of these creatures listen to vibrations and avoid the Warden.");
        y = this.drawWrappedParagraph(graphics, leftX, y, "Some appear naturally on sculk or in places where sculk has already taken root.");
        this.drawWrappedParagraph(graphics, leftX, y, "Sculk creatures gather where the growth is strong.");

        y = pageY;
        y = this.drawWrappedParagraph(graphics, rightX, y, "Animals marked by sculk may return as sculk-touched hunters when they die, but only certain kinds seem suitable for this conversion.");
        this.drawWrappedParagraph(graphics, rightX, y, "Whether the sculk will learn to claim more of them is unknown.");
    }

    /**
     * The entry positions are fixed offsets, not measured from the wrapped text height. A
     * description that wraps to more lines needs the next entry's offset moved by hand.
     */
    private void renderCreaturesOne(GuiGraphicsExtractor graphics) {
        int leftX = this.leftPageX();
        int rightX = this.rightPageX();
        int pageY = this.pageTop();
        this.drawMobEntry(graphics, leftX, pageY, new ItemStack(ModItems.SCULK_PIG_SPAWN_EGG.get()), "Sculk Pig", "Its attacks can leave strength fading from your hands.");
        this.drawMobEntry(graphics, leftX, pageY + 60, new ItemStack(ModItems.SCULK_COW_SPAWN_EGG.get()), "Sculk Cow", "Its charge slows movement and strikes with heavy force.");
        this.drawMobEntry(graphics, leftX, pageY + 120, new ItemStack(ModItems.SCULK_CAT_SPAWN_EGG.get()), "Sculk Cat", "Fast, quiet, and cruel. Its claws can pull darkness over your sight.");

        // The right-page entries are spaced 66 and then 72 pixels apart, compared with 60 on the
        // left, to fit their descriptions.
        this.drawMobEntry(graphics, rightX, pageY, new ItemStack(ModItems.SHACKLED_SPAWN_EGG.get()), "Shackled", "Bound in chains, it casts a small echo of the Warden's voice from afar.");
        this.drawMobEntry(graphics, rightX, pageY + 66, new ItemStack(ModItems.SPREADER_SPAWN_EGG.get()), "The Spreader", "When threatened, it can call more sculk-born creatures. Death may not silence it quickly enough.");
        this.drawMobEntry(graphics, rightX, pageY + 138, new ItemStack(ModItems.WRETCHED_SPAWN_EGG.get()), "Wretched", "A small sculk-touched creature drawn to sculk. It breeds where the growth is fed.");
    }

    /**
     * Two titled text pages, each laid out from `pageTop` + 16.
     */
    private void renderStructuresSpread(GuiGraphicsExtractor graphics) {
        int leftX = this.leftPageX();
        int rightX = this.rightPageX();
        int pageY = this.pageTop();
        this.drawPageTitle(graphics, leftX, pageY, "Ancient Village");
        int y = pageY + 16;
        y = this.drawWrappedParagraph(graphics, leftX, y, "Ruins of an old civilization, where Researchers once lived before the sculk took the streets.");
        y = this.drawWrappedParagraph(graphics, leftX, y, "Sculk creatures still wander there, and useful supplies may remain among the broken houses.");

        this.drawPageTitle(graphics, rightX, pageY, "Ancient Temple");
        y = pageY + 16;
        y = this.drawWrappedParagraph(graphics, rightX, y, "A buried place built around a Deep Vault.");
        y = this.drawWrappedParagraph(graphics, rightX, y, "The vault holds resources that may help stop the curse, but its key belongs to the Warden.");
        this.drawWrappedParagraph(graphics, rightX, y, "Sculk creatures guard the halls, and the ruins are worth searching carefully.");
    }

    /**
     * The ancient upgrade recipe panel sits 10 pixels below `pageTop` on the right page. The left
     * page holds the text.
     */
    private void renderAncientGearSpread(GuiGraphicsExtractor graphics) {
        int leftX = this.leftPageX();
        int rightX = this.rightPageX();
        int pageY = this.pageTop();
        this.drawPageTitle(graphics, leftX, pageY, "Ancient Gear");
        int y = pageY + 16;
        y = this.drawWrappedParagraph(graphics, leftX, y, "Ancient gear is forged from netherite equipment, ancient ingots, and an Ancient Upgrade.");
        y = this.drawWrappedParagraph(graphics, leftX, y, "The armor moves faster than sculk armor and still keeps Darkness from taking your sight.");
        y = this.drawWrappedParagraph(graphics, leftX, y, "Old rumors say a full ancient armor set can wake unnatural properties in certain weapons.");
        this.drawRecipePanel(graphics, rightX + 12, pageY + 10, "Ancient Upgrade", new ItemStack(ModItems.ANCIENT_UPGRADE_SMITHING_TEMPLATE.get()),
                new ItemStack(Items.DIAMOND), new ItemStack(Items.NETHERITE_UPGRADE_SMITHING_TEMPLATE), new ItemStack(Items.DIAMOND),
                new ItemStack(Items.DIAMOND), new ItemStack(Items.SCULK), new ItemStack(Items.DIAMOND),
                new ItemStack(Items.DIAMOND), new ItemStack(Items.DIAMOND), new ItemStack(Items.DIAMOND));
    }

    /**
     * Smithing panels are 62 pixels apart: a 12-pixel title offset plus a 42-pixel frame, leaving
     * an 8-pixel gap. Three fit on each page.
     */
    private void renderAncientGearRecipesOne(GuiGraphicsExtractor graphics) {
        int leftX = this.leftPageX();
        int rightX = this.rightPageX();
        int pageY = this.pageTop();
        this.drawSmithingPanel(graphics, leftX + 8, pageY, "Ancient Helmet", new ItemStack(Items.NETHERITE_HELMET), new ItemStack(ModItems.ANCIENT_HELMET.get()));
        this.drawSmithingPanel(graphics, leftX + 8, pageY + 62, "Ancient Chestplate", new ItemStack(Items.NETHERITE_CHESTPLATE), new ItemStack(ModItems.ANCIENT_CHESTPLATE.get()));
        this.drawSmithingPanel(graphics, leftX + 8, pageY + 124, "Ancient Leggings", new ItemStack(Items.NETHERITE_LEGGINGS), new ItemStack(ModItems.ANCIENT_LEGGINGS.get()));

        this.drawSmithingPanel(graphics, rightX + 8, pageY, "Ancient Boots", new ItemStack(Items.NETHERITE_BOOTS), new ItemStack(ModItems.ANCIENT_BOOTS.get()));
        this.drawSmithingPanel(graphics, rightX + 8, pageY + 62, "Ancient Sword", new ItemStack(Items.NETHERITE_SWORD), new ItemStack(ModItems.ANCIENT_SWORD.get()));
        this.drawSmithingPanel(graphics, rightX + 8, pageY + 124, "Ancient Spear", new ItemStack(Items.NETHERITE_SPEAR), new ItemStack(ModItems.ANCIENT_SPEAR.get()));
    }

    /**
     * The right page has only one smithing panel, which ends at `pageY` + 54, so the weapon row
     * and note use the freed space below it.
     */
    private void renderAncientGearRecipesTwo(GuiGraphicsExtractor graphics) {
        int leftX = this.leftPageX();
        int rightX = this.rightPageX();
        int pageY = this.pageTop();
        this.drawSmithingPanel(graphics, leftX + 8, pageY, "Ancient Axe", new ItemStack(Items.NETHERITE_AXE), new ItemStack(ModItems.ANCIENT_AXE.get()));
        this.drawSmithingPanel(graphics, leftX + 8, pageY + 62, "Ancient Pickaxe", new ItemStack(Items.NETHERITE_PICKAXE), new ItemStack(ModItems.ANCIENT_PICKAXE.get()));
        this.drawSmithingPanel(graphics, leftX + 8, pageY + 124, "Ancient Shovel", new ItemStack(Items.NETHERITE_SHOVEL), new ItemStack(ModItems.ANCIENT_SHOVEL.get()));

        this.drawSmithingPanel(graphics, rightX + 8, pageY, "Ancient Hoe", new ItemStack(Items.NETHERITE_HOE), new ItemStack(ModItems.ANCIENT_HOE.get()));
        // The row at `pageY` + 76 is 18 tall and ends at 94. The paragraph at `pageY` + 106 starts
        // 12 pixels below it.
        this.drawItemRow(graphics, rightX + 30, pageY + 76,
                new ItemStack(ModItems.ANCIENT_SWORD.get()),
                new ItemStack(ModItems.ANCIENT_SPEAR.get()),
                new ItemStack(ModItems.ANCIENT_AXE.get()));
        this.drawWrappedParagraph(graphics, rightX, pageY + 106, "With ancient armor complete, these weapons can draw life from wounds.");
    }

    /**
     * The right page's recipe grid follows the paragraphs at `y` + 4, so its position depends on
     * how many lines the text wraps to.
     */
    private void renderAncientTomesOne(GuiGraphicsExtractor graphics) {
        int leftX = this.leftPageX();
        int rightX = this.rightPageX();
        int pageY = this.pageTop();
        this.drawPageTitle(graphics, leftX, pageY, "Ancient Tomes");
        int y = pageY + 16;
        y = this.drawWrappedParagraph(graphics, leftX, y, "Old cursed books answer to sculk and echo shards.");
        y = this.drawWrappedParagraph(graphics, leftX, y, "Their power is brief, violent, and costly.");
        this.drawWrappedParagraph(graphics, leftX, y, "Wise readers strengthen them before use; cursed pages do not last, but some give all of themselves to the ritual.");

        this.drawPageTitle(graphics, rightX, pageY, "Tome of Acceptance");
        y = pageY + 16;
        y = this.drawWrappedParagraph(graphics, rightX, y, "Dark sculk-soul energy forms a small circle around the caster.");
        y = this.drawWrappedParagraph(graphics, rightX, y, "Those standing close inside may be accepted by the Darkness, ending its chase.");
        y = this.drawWrappedParagraph(graphics, rightX, y, "Stay near each other; the circle does not forgive distance.");
        this.drawRecipeGrid(graphics, rightX + 12, y + 4, new ItemStack(ModItems.ACCEPTANCE_TOME.get()),
                new ItemStack(Items.ECHO_SHARD), new ItemStack(Items.SCULK), new ItemStack(Items.ECHO_SHARD),
                new ItemStack(Items.SCULK), new ItemStack(ModItems.CURSED_BOOK.get()), new ItemStack(Items.SCULK),
                new ItemStack(Items.ECHO_SHARD), new ItemStack(Items.SCULK), new ItemStack(Items.ECHO_SHARD));
    }

    /**
     * Both pages place a recipe grid at `y` + 4 under their text, as on the first tomes spread.
     */
    private void renderAncientTomesTwo(GuiGraphicsExtractor graphics) {
        int leftX = this.leftPageX();
        int rightX = this.rightPageX();
        int pageY = this.pageTop();
        this.drawPageTitle(graphics, leftX, pageY, "Tome of Awakening");
        int y = pageY + 16;
        y = this.drawWrappedParagraph(graphics, leftX, y, "The sculk is forced awake.");
        y = this.drawWrappedParagraph(graphics, leftX, y, "Its vibrations become so violent that the Warden answers immediately.");
        this.drawRecipeGrid(graphics, leftX + 12, y + 4, new ItemStack(ModItems.AWAKENING_TOME.get()),
                new ItemStack(Items.SCULK_CATALYST), new ItemStack(Items.SCULK_SHRIEKER), new ItemStack(Items.SCULK_CATALYST),
                new ItemStack(Items.SCULK_SHRIEKER), new ItemStack(ModItems.CURSED_BOOK.get()), new ItemStack(Items.SCULK_SHRIEKER),
                new ItemStack(Items.SCULK_CATALYST), new ItemStack(Items.SCULK_SHRIEKER), new ItemStack(Items.SCULK_CATALYST));

        this.drawPageTitle(graphics, rightX, pageY, "Tome of Echoes");
        y = pageY + 16;
        y = this.drawWrappedParagraph(graphics, rightX, y, "A trapped echo of the Warden's voice is released forward as a sonic boom.");
        y = this.drawWrappedParagraph(graphics, rightX, y, "Everything caught in its path is struck and thrown back.");
        this.drawRecipeGrid(graphics, rightX + 12, y + 4, new ItemStack(ModItems.ECHOES_TOME.get()),
                new ItemStack(Items.ECHO_SHARD), new ItemStack(Items.ECHO_SHARD), new ItemStack(Items.ECHO_SHARD),
                new ItemStack(Items.ECHO_SHARD), new ItemStack(ModItems.CURSED_BOOK.get()), new ItemStack(Items.ECHO_SHARD),
                new ItemStack(Items.ECHO_SHARD), new ItemStack(Items.ECHO_SHARD), new ItemStack(Items.ECHO_SHARD));
    }

    /**
     * Spread i shows pages 2i+1 and 2i+2. For example, index 3 shows 7 and 8. Numbers follow the
     * visible list, so they change as groups unlock.
     */
    private void renderPageNumbers(GuiGraphicsExtractor graphics) {
        int leftPageNumber = this.spreadIndex * 2 + 1;
        int rightPageNumber = leftPageNumber + 1;
        int y = this.bookTop() + PAGE_NUMBER_Y_OFFSET;
        String leftText = Integer.toString(leftPageNumber);
        String rightText = Integer.toString(rightPageNumber);
        int leftCenter = this.leftPageCenterX();
        int rightCenter = this.rightPageCenterX();
        // Each number is centred by moving left by half its font width, using integer division.
        // The centre is 104, half of a 208-pixel page.
        graphics.text(this.font, Component.literal(leftText), leftCenter - this.font.width(leftText) / 2, y, TEXT_COLOR, false);
        graphics.text(this.font, Component.literal(rightText), rightCenter - this.font.width(rightText) / 2, y, TEXT_COLOR, false);
    }

    /**
     * The home icon is skipped on the index spread itself. Elsewhere it is drawn 28 pixels right
     * of the previous button's x, in the button row. It registers a 13x13 link back to
     * `LOGO_INDEX`.
     */
    private void renderHomeButton(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        if (this.spreadIndex == 0) {
            return;
        }

        int x = this.leftBookX() + BUTTON_EDGE_OFFSET + 28;
        int y = this.bookTop() + BUTTON_Y_OFFSET;
        // Hover is tested with the same inclusive bounds as the link area, so the texture swap and
        // the click target agree.
        Identifier texture = isInside(mouseX, mouseY, x, y, 13, 13) ? HOME_ICON_ON_HOVER : HOME_ICON;
        graphics.blit(RenderPipelines.GUI_TEXTURED, texture, x, y, 0.0F, 0.0F, 13, 13, 13, 13);
        this.activeLinks.add(new LinkArea(x, y, 13, 13, () -> this.openSpread(SpreadId.LOGO_INDEX)));
    }

    /**
     * Both edges count as inside. A 13-wide area therefore accepts mouse positions from x to x+13,
     * which is 14 whole pixel columns.
     */
    private static boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    /**
     * Draws one index entry and returns the y for the next one, lineHeight + 3 lower, whether or
     * not the chapter is unlocked.
     */
    private int drawChapterLink(GuiGraphicsExtractor graphics, int x, int y, String label, SpreadId target, boolean unlocked, int mouseX, int mouseY) {
        // A locked chapter shows a fixed placeholder instead of its label, and gets no hover state
        // or link.
        String rendered = unlocked ? label : "Locked: ???";
        int width = this.font.width(rendered);
        // The hit box is exactly one line tall and as wide as the rendered text. The same bounds
        // are used for the `LinkArea` below.
        boolean hovered = unlocked && mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + this.font.lineHeight;
        int color = unlocked ? (hovered ? LINK_HOVER_COLOR : LINK_COLOR) : LOCKED_COLOR;
        this.drawTextLine(graphics, x, y, rendered, color);
        if (unlocked) {
            if (hovered) {
                // The hover underline is a 1-pixel fill just below the text, in the hover colour.
                graphics.fill(x, y + this.font.lineHeight, x + width, y + this.font.lineHeight + 1, color);
            }
            // The lambda captures `target`, so each link opens its own spread when `mouseClicked`
            // runs it.
            this.activeLinks.add(new LinkArea(x, y, width, this.font.lineHeight, () -> this.openSpread(target)));
        }
        return y + this.font.lineHeight + 3;
    }

    /**
     * Lines that would cross `pageBottomTextY` are dropped, along with every line after them. The
     * return value still adds the 4-pixel paragraph gap. For example, three 9-pixel lines starting
     * at y return y + 30 + 4 = y + 34.
     */
    private int drawWrappedParagraph(GuiGraphicsExtractor graphics, int x, int y, String text) {
        int maxBottom = this.pageBottomTextY();
        for (String line : this.wrap(text, PAGE_WIDTH)) {
            // The check runs before drawing, so the last drawn line ends at or above the page
            // bottom, and later calls on the same page draw nothing.
            if (y + this.font.lineHeight > maxBottom) {
                break;
            }
            this.drawTextLine(graphics, x, y, line, TEXT_COLOR);
            y += this.font.lineHeight + 1;
        }
        return y + 4;
    }

    /**
     * Greedy word wrap measured with the screen font. A word is added to the current line until
     * the line would be wider than `maxWidth`, and then a new line starts.
     */
    private List<String> wrap(String text, int maxWidth) {
        List<String> lines = new ArrayList<>();
        // Splits on explicit newline characters. A blank paragraph becomes an empty line, keeping
        // the vertical spacing for intentional gaps.
        for (String paragraph : text.split("\\n")) {
            if (paragraph.isBlank()) {
                lines.add("");
                continue;
            }

            StringBuilder current = new StringBuilder();
            for (String word : paragraph.split(" ")) {
                String candidate = current.isEmpty() ? word : current + " " + word;
                // The width check is skipped while the line is empty, so a single word wider than
                // `maxWidth` gets a line of its own, unbroken.
                if (!current.isEmpty() && this.font.width(candidate) > maxWidth) {
                    lines.add(current.toString());
                    current = new StringBuilder(word);
                } else {
                    current = new StringBuilder(candidate);
                }
            }

            // Flushes the last partial line of the paragraph.
            if (!current.isEmpty()) {
                lines.add(current.toString());
            }
        }
        return lines;
    }

    private void drawPageTitle(GuiGraphicsExtractor graphics, int x, int y, String title) {
        graphics.text(this.font, Component.literal(title), x, y, TITLE_COLOR, false);
    }

    private void drawTextLine(GuiGraphicsExtractor graphics, int x, int y, String text, int color) {
        graphics.text(this.font, Component.literal(text), x, y, color, false);
    }

    /**
     * Stacks are placed 18 pixels apart. The return is `y` + 18 whatever the number of stacks, so
     * callers get one row's height.
     */
    private int drawItemRow(GuiGraphicsExtractor graphics, int x, int y, ItemStack... stacks) {
        int currentX = x;
        for (ItemStack stack : stacks) {
            this.drawHoverItem(graphics, stack, currentX, y);
            currentX += 18;
        }
        return y + 18;
    }

    /**
     * The spawn egg icon is at the entry's origin, the name is 21 pixels right and 4 down, and the
     * description wraps from 22 pixels below.
     */
    private void drawMobEntry(GuiGraphicsExtractor graphics, int x, int y, ItemStack spawnEgg, String name, String description) {
        this.drawHoverItem(graphics, spawnEgg, x, y);
        this.drawPageTitle(graphics, x + 21, y + 4, name);
        this.drawWrappedParagraph(graphics, x, y + 22, description);
    }

    /**
     * A 112x24 frame with the input at +4, an arrow, and the output at +43. A non-empty note is
     * drawn in the locked grey at +65. The return adds 6 pixels below the frame.
     */
    private int drawProcessLine(GuiGraphicsExtractor graphics, int x, int y, ItemStack input, ItemStack output, String note) {
        this.drawFrame(graphics, x, y, 112, 24);
        this.drawHoverItem(graphics, input, x + 4, y + 4);
        this.drawTextLine(graphics, x + 28, y + 8, "->", TEXT_COLOR);
        this.drawHoverItem(graphics, output, x + 43, y + 4);
        if (!note.isEmpty()) {
            this.drawTextLine(graphics, x + 65, y + 8, note, LOCKED_COLOR);
        }
        return y + 30;
    }

    /**
     * The title takes 11 pixels and the grid follows directly, so a full panel is 69 pixels tall.
     */
    private void drawRecipePanel(GuiGraphicsExtractor graphics, int x, int y, String title, ItemStack output, ItemStack... input) {
        this.drawTextLine(graphics, x, y, title, TEXT_COLOR);
        this.drawRecipeGrid(graphics, x, y + 11, output, input);
    }

    /**
     * Draws a 108x58 frame, a 3x3 grid at an 18-pixel pitch starting 3 pixels in, an arrow, and
     * the output slot. Slot s is at column s%3 and row s/3. For example, slot 5 lands at (x+39,
     * y+21).
     */
    private void drawRecipeGrid(GuiGraphicsExtractor graphics, int x, int y, ItemStack output, ItemStack... input) {
        this.drawFrame(graphics, x, y, 108, 58);
        for (int slot = 0; slot < 9; slot++) {
            int slotX = x + 3 + (slot % 3) * 18;
            int slotY = y + 3 + (slot / 3) * 18;
            this.drawSlot(graphics, slotX, slotY);
            // With fewer than nine inputs, the remaining slots are empty. Inputs after the ninth
            // are never read.
            ItemStack stack = slot < input.length ? input[slot] : ItemStack.EMPTY;
            // Empty slots get no `HoverItem`, so no tooltip appears over a blank cell.
            if (!stack.isEmpty()) {
                this.drawHoverItem(graphics, stack, slotX + 1, slotY + 1);
            }
        }
        this.drawTextLine(graphics, x + 62, y + 24, "->", TEXT_COLOR);
        // The output slot's y of `y` + 21 matches the middle grid row, so the arrow and result
        // line up with it.
        this.drawSlot(graphics, x + 85, y + 21);
        this.drawHoverItem(graphics, output, x + 86, y + 22);
    }

    /**
     * The smithing template and the addition are always the ancient upgrade and the ancient ingot.
     * Only the base item and the result vary between panels. Slots sit at +4, +34, +64 and +101
     * inside a 120-pixel frame.
     */
    private void drawSmithingPanel(GuiGraphicsExtractor graphics, int x, int y, String title, ItemStack base, ItemStack output) {
        this.drawTextLine(graphics, x, y, title, TEXT_COLOR);
        this.drawFrame(graphics, x, y + 12, 120, 42);
        this.drawSlot(graphics, x + 4, y + 24);
        this.drawHoverItem(graphics, new ItemStack(ModItems.ANCIENT_UPGRADE_SMITHING_TEMPLATE.get()), x + 5, y + 25);
        this.drawTextLine(graphics, x + 24, y + 28, "+", TEXT_COLOR);
        this.drawSlot(graphics, x + 34, y + 24);
        this.drawHoverItem(graphics, base, x + 35, y + 25);
        this.drawTextLine(graphics, x + 54, y + 28, "+", TEXT_COLOR);
        this.drawSlot(graphics, x + 64, y + 24);
        this.drawHoverItem(graphics, new ItemStack(ModItems.ANCIENT_INGOT.get()), x + 65, y + 25);
        this.drawTextLine(graphics, x + 84, y + 28, "->", TEXT_COLOR);
        this.drawSlot(graphics, x + 101, y + 24);
        this.drawHoverItem(graphics, output, x + 102, y + 25);
    }

    /**
     * An 18x18 square in the frame colour with a 16x16 inner fill, leaving a 1-pixel border. Items
     * drawn at +1 fill the inner area exactly.
     */
    private void drawSlot(GuiGraphicsExtractor graphics, int x, int y) {
        graphics.fill(x, y, x + 18, y + 18, FRAME_COLOR);
        graphics.fill(x + 1, y + 1, x + 17, y + 17, SLOT_COLOR);
    }

    /**
     * The same 1-pixel border scheme as a slot, at any size.
     */
    private void drawFrame(GuiGraphicsExtractor graphics, int x, int y, int width, int height) {
        graphics.fill(x, y, x + width, y + height, FRAME_COLOR);
        graphics.fill(x + 1, y + 1, x + width - 1, y + height - 1, SLOT_COLOR);
    }

    /**
     * Draws the item with its stack decorations and records a 16-pixel hover square. It must run
     * after the lists are cleared each frame, or its tooltip area would repeat.
     */
    private void drawHoverItem(GuiGraphicsExtractor graphics, ItemStack stack, int x, int y) {
        graphics.item(stack, x, y);
        graphics.itemDecorations(this.font, stack, x, y);
        this.activeItems.add(new HoverItem(stack, x, y, 16));
    }

    /**
     * Items are checked in drawing order and the first hit wins. When nothing is under the mouse,
     * no tooltip is set for the next frame.
     */
    private void extractHoveredItemTooltip(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        for (HoverItem hoverItem : this.activeItems) {
            if (hoverItem.contains(mouseX, mouseY)) {
                graphics.setTooltipForNextFrame(this.font, hoverItem.stack, mouseX, mouseY);
                return;
            }
        }
    }

    /**
     * Returns a new stack on every call, so no two grid slots share one `ItemStack` instance.
     */
    private static ItemStack sculkIngot() {
        return new ItemStack(ModItems.SCULK_INGOT.get());
    }

    /**
     * The spread is centred horizontally. A width of 480 gives (480 - 416) / 2 = 32. Widths below
     * 416 give a negative left edge.
     */
    private int spreadLeft() {
        return (this.width - SPREAD_WIDTH) / 2;
    }

    /**
     * Vertical centring of the 256-pixel texture. A height of 300 gives 22.
     */
    private int bookTop() {
        return (this.height - PAGE_TEXTURE_HEIGHT) / 2;
    }

    private int leftBookX() {
        return this.spreadLeft();
    }

    /**
     * Where the right page texture starts. With `spreadLeft` at 32 this is 32 + 208 + 0 = 240.
     */
    private int rightBookX() {
        return this.spreadLeft() + PAGE_TEXTURE_WIDTH + PAGE_TEXTURE_GAP;
    }

    /**
     * The left text column starts 32 pixels into the left page. With `spreadLeft` at 32 this is
     * 64.
     */
    private int leftPageX() {
        return this.leftBookX() + PAGE_LEFT_OFFSET;
    }

    private int rightPageX() {
        return this.rightBookX() + PAGE_LEFT_OFFSET;
    }

    /**
     * Centre of each 208-pixel page, used only for the page numbers.
     */
    private int leftPageCenterX() {
        return this.leftBookX() + 104;
    }

    private int rightPageCenterX() {
        return this.rightBookX() + 104;
    }

    private int pageTop() {
        return this.bookTop() + PAGE_TOP_OFFSET;
    }

    /**
     * The lowest y for text: `bookTop` + 18 + 206 = `bookTop` + 224, which is 8 pixels above the
     * page number row.
     */
    private int pageBottomTextY() {
        return this.pageTop() + PAGE_HEIGHT;
    }

    /**
     * The paging order comes from `rebuildVisibleSpreads`, not from the declaration order here.
     * Each constant maps to one renderer in `extractRenderState`.
     */
    private enum SpreadId {
        LOGO_INDEX,
        CURSE,
        MACHINES,
        MACHINE_PROCESSES,
        RESEARCHER,
        TOTEMS,
        SCULK_GEAR,
        SCULK_GEAR_RESONANT_SHIELD,
        SCULK_GEAR_RECIPES_1,
        SCULK_GEAR_RECIPES_2,
        SCULK_GEAR_RECIPES_3,
        CREATURES_INFO,
        CREATURES_1,
        STRUCTURES,
        ANCIENT_GEAR,
        ANCIENT_GEAR_RECIPES_1,
        ANCIENT_GEAR_RECIPES_2,
        ANCIENT_TOMES_1,
        ANCIENT_TOMES_2
    }

    /**
     * A clickable rectangle together with the action it runs. Both edges count as inside, and it
     * takes double mouse coordinates straight from the click event.
     */
    private record LinkArea(int x, int y, int width, int height, Runnable action) {
        private boolean contains(double mouseX, double mouseY) {
            return mouseX >= this.x && mouseX <= this.x + this.width && mouseY >= this.y && mouseY <= this.y + this.height;
        }
    }

    /**
     * An item's screen position for tooltip lookup. Both edges count as inside, so a size of 16
     * covers 17 pixel positions on each axis.
     */
    private record HoverItem(ItemStack stack, int x, int y, int size) {
        private boolean contains(int mouseX, int mouseY) {
            return mouseX >= this.x && mouseX <= this.x + this.size && mouseY >= this.y && mouseY <= this.y + this.size;
        }
    }
}
