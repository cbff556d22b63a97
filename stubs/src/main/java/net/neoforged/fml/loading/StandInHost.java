// The start: a stand-in for the NeoForge loader and the game, written for this project. It loads the mod as they would and runs server ticks.
package net.neoforged.fml.loading;

import java.io.IOException;
import java.io.PrintStream;
import java.io.Reader;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.netty.buffer.Unpooled;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.crafting.RecipeMap;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RecipesReceivedEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.RegisterSpecialModelRendererEvent;
import net.neoforged.neoforge.client.network.event.RegisterClientPayloadHandlersEvent;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.OnDatapackSyncEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.library.StandInJeiRuntime;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class StandInHost {
    private static StandInHost instance;
    public final IEventBus modBus = BusBuilder.builder().build();
    public final List<Class<?>> modClasses = new ArrayList<>();
    public final List<Class<?>> subscribers = new ArrayList<>();
    public final StandInJeiRuntime jei = new StandInJeiRuntime();
    public ModContainer container;
    public MinecraftServer server;
    public ServerLevel overworld;
    public ServerPlayer player;
    private Path root;
    private final PrintStream out;

    private StandInHost(PrintStream out) { this.out = out; }

    public static synchronized StandInHost get() { return instance == null ? boot(System.out) : instance; }

    public static void main(String[] args) { get().runTicks(args.length > 0 ? Integer.parseInt(args[0]) : 200); }

    private static StandInHost boot(PrintStream out) {
        instance = new StandInHost(out);
        try {
            instance.load();
        } catch (ReflectiveOperationException | IOException | URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return instance;
    }

    private void load() throws ReflectiveOperationException, IOException, URISyntaxException {
        var toml = StandInHost.class.getClassLoader().getResource("META-INF/neoforge.mods.toml");
        if (toml == null) throw new IllegalStateException("No mod on the classpath: META-INF/neoforge.mods.toml not found");
        URI uri = toml.toURI();
        if ("jar".equals(uri.getScheme())) FileSystems.newFileSystem(uri, Map.of());
        root = Path.of(uri).getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(p -> p.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace('/', '.').replace('\\', '.');
                modClasses.add(Class.forName(name.substring(0, name.length() - 6), false, StandInHost.class.getClassLoader()));
            }
        }
        for (String vanilla : List.of("net.minecraft.sounds.SoundEvents", "net.minecraft.world.effect.MobEffects", "net.minecraft.world.level.block.Blocks", "net.minecraft.world.entity.EntityType", "net.minecraft.world.item.Items")) Class.forName(vanilla);
        Class<?> modClass = modClasses.stream().filter(c -> c.isAnnotationPresent(Mod.class)).findFirst().orElseThrow(() -> new IllegalStateException("No @Mod class"));
        container = new ModContainer(modClass.getAnnotation(Mod.class).value());
        modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
        out.println("Constructed " + modClass.getSimpleName() + " for " + container.getModId() + ", configs: " + container.getConfigs().size());
        for (Class<?> c : modClasses) {
            // Each annotated class goes on both buses whatever its Dist list says, unlike FML,
            // which registers a subscriber only on the sides its value names.
            if (c.isAnnotationPresent(EventBusSubscriber.class)) {
                NeoForge.EVENT_BUS.register(c);
                modBus.register(c);
                subscribers.add(c);
            }
        }
        out.println("Registered @EventBusSubscriber classes: " + subscribers.size());
        for (var key : List.of(Registries.SOUND_EVENT, Registries.MOB_EFFECT, Registries.BLOCK, Registries.ENTITY_TYPE, Registries.ITEM,
                Registries.BLOCK_ENTITY_TYPE, Registries.MENU, Registries.RECIPE_TYPE, Registries.RECIPE_SERIALIZER, Registries.POINT_OF_INTEREST_TYPE,
                Registries.VILLAGER_PROFESSION, Registries.MAP_DECORATION_TYPE, Registries.CREATIVE_MODE_TAB)) {
            Registry<?> registry = BuiltInRegistries.lookup((ResourceKey) key);
            modBus.post(new RegisterEvent(registry));
            out.println("RegisterEvent " + key.identifier() + ": " + registry.keySet().stream().filter(id -> id.getNamespace().equals(container.getModId())).count() + " entries of the mod");
        }
        postModBusEvents();
        server = new MinecraftServer();
        loadData();
        overworld = new ServerLevel(server, Level.OVERWORLD);
        player = new ServerPlayer(overworld, "Player");
        overworld.addFreshEntity(player);
        out.println("Server started with the overworld and one player");
        syncRecipes();
        runJei();
    }

    public final EntityAttributeCreationEvent attributes = new EntityAttributeCreationEvent();
    public final RegisterSpawnPlacementsEvent spawnPlacements = new RegisterSpawnPlacementsEvent();
    public final Map<ResourceKey<CreativeModeTab>, BuildCreativeModeTabContentsEvent> tabContents = new LinkedHashMap<>();
    public final RegisterMenuScreensEvent menuScreens = new RegisterMenuScreensEvent();
    public final EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
    public final EntityRenderersEvent.RegisterLayerDefinitions layers = new EntityRenderersEvent.RegisterLayerDefinitions();
    public final RegisterSpecialModelRendererEvent specialRenderers = new RegisterSpecialModelRendererEvent();

    @SuppressWarnings("unchecked")
    private void postModBusEvents() throws IllegalAccessException {
        modBus.post(attributes);
        attributes.getAttributes().forEach(DefaultAttributes::put);
        out.println("EntityAttributeCreationEvent: " + attributes.getAttributes().size() + " entity types given attributes");
        modBus.post(spawnPlacements);
        out.println("RegisterSpawnPlacementsEvent: " + spawnPlacements.getPlacements().size() + " spawn placements");
        modBus.post(new RegisterPayloadHandlersEvent());
        out.println("RegisterPayloadHandlersEvent: " + PayloadRegistrar.CODECS.size() + " payloads");
        List<ResourceKey<CreativeModeTab>> tabs = new ArrayList<>();
        for (var field : CreativeModeTabs.class.getFields()) if (field.getType() == ResourceKey.class) tabs.add((ResourceKey<CreativeModeTab>) field.get(null));
        BuiltInRegistries.lookup(Registries.CREATIVE_MODE_TAB).keySet().forEach(id -> tabs.add(ResourceKey.create(Registries.CREATIVE_MODE_TAB, id)));
        for (var tab : tabs) tabContents.put(tab, modBus.post(new BuildCreativeModeTabContentsEvent(tab)));
        out.println("BuildCreativeModeTabContentsEvent: " + tabContents.values().stream().mapToInt(e -> e.getEntries().size()).sum() + " entries placed in " + tabs.size() + " tabs");
        // The client events from here on run in the same process right after the server-side ones,
        // whereas the real loader fires them only on a client.
        modBus.post(menuScreens);
        out.println("Client: RegisterMenuScreensEvent: " + menuScreens.getScreens().size() + " menu screens");
        modBus.post(renderers);
        out.println("Client: EntityRenderersEvent.RegisterRenderers: " + renderers.getRenderers().size() + " entity renderers");
        modBus.post(layers);
        out.println("Client: EntityRenderersEvent.RegisterLayerDefinitions: " + layers.getLayerDefinitions().size() + " layers");
        modBus.post(specialRenderers);
        out.println("Client: RegisterSpecialModelRendererEvent: " + specialRenderers.getRenderers().size() + " special model renderers");
        modBus.post(new RegisterClientPayloadHandlersEvent());
        out.println("Client: RegisterClientPayloadHandlersEvent: " + PayloadRegistrar.CLIENT_HANDLERS.size() + " client payload handlers");
    }

    private List<Path> dataFiles(String folder) throws IOException {
        List<Path> found = new ArrayList<>();
        Path data = root.resolve("data");
        if (!Files.isDirectory(data)) return found;
        try (Stream<Path> namespaces = Files.list(data)) {
            for (Path namespace : namespaces.toList()) {
                Path dir = namespace.resolve(folder);
                if (Files.isDirectory(dir)) try (Stream<Path> files = Files.walk(dir)) { files.filter(p -> p.toString().endsWith(".json")).sorted().forEach(found::add); }
            }
        }
        return found;
    }

    private Identifier idOf(Path file, String folder) {
        Path namespace = root.resolve("data").relativize(file).getName(0);
        String path = root.resolve("data").resolve(namespace).resolve(folder).relativize(file).toString().replace('\\', '/');
        return Identifier.fromNamespaceAndPath(namespace.toString(), path.substring(0, path.length() - 5));
    }

    private static JsonObject read(Path file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file)) { return JsonParser.parseReader(reader).getAsJsonObject(); }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void loadData() throws IOException {
        Registry<RecipeSerializer<?>> serializers = BuiltInRegistries.lookup(Registries.RECIPE_SERIALIZER);
        Map<String, Integer> recipes = new LinkedHashMap<>();
        for (Path file : dataFiles("recipe")) {
            JsonObject json = read(file);
            RecipeSerializer<?> serializer = serializers.getValue(Identifier.parse(json.get("type").getAsString()));
            if (serializer == null) continue;
            Recipe<?> recipe = serializer.codec().decode(json);
            server.getRecipeManager().add(new RecipeHolder(ResourceKey.create(Registries.RECIPE, idOf(file, "recipe")), recipe));
            recipes.merge(json.get("type").getAsString(), 1, Integer::sum);
        }
        out.println("Recipes decoded by the registered serializers: " + recipes);
        Map<TagKey<?>, Set<Identifier>> raw = new LinkedHashMap<>();
        Path data = root.resolve("data");
        for (Path file : dataFiles("tags")) {
            Path relative = data.resolve(data.relativize(file).getName(0)).resolve("tags").relativize(file);
            String registry = relative.getParent().toString().replace('\\', '/');
            String folder = registry.startsWith("worldgen/") ? registry.substring(0, registry.indexOf('/', 9)) : registry.substring(0, registry.contains("/") ? registry.indexOf('/') : registry.length());
            Identifier id = idOf(file, "tags/" + folder);
            Set<Identifier> values = new HashSet<>();
            for (JsonElement value : read(file).getAsJsonArray("values")) values.add(Identifier.parse(value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString()));
            raw.put(TagKey.create(ResourceKey.createRegistryKey(Identifier.withDefaultNamespace(folder)), id), values);
        }
        for (var tag : raw.keySet()) {
            Registry registry = BuiltInRegistries.lookup((ResourceKey) tag.registry());
            Set<Object> values = new HashSet<>();
            resolveTag(tag, raw, registry, values, new HashSet<>());
            registry.bindTag(tag, values);
        }
        out.println("Tags bound: " + raw.size());
        // Only the criteria names are read from each advancement file here, while the game also
        // reads its parent, display, rewards and requirements.
        for (Path file : dataFiles("advancement")) server.getAdvancements().add(new AdvancementHolder(idOf(file, "advancement"), new Advancement(read(file).getAsJsonObject("criteria").keySet())));
        out.println("Advancements loaded: " + server.getAdvancements().getAllAdvancements().size());
    }

    private static void resolveTag(TagKey<?> tag, Map<TagKey<?>, Set<Identifier>> raw, Registry<?> registry, Set<Object> into, Set<TagKey<?>> seen) {
        if (!seen.add(tag)) return;
        for (Identifier id : raw.getOrDefault(tag, Set.of())) {
            if (id.getPath().startsWith("#") || id.getNamespace().startsWith("#")) {
                String text = id.toString().replace("#", "");
                resolveTag(TagKey.create((ResourceKey) tag.registry(), Identifier.parse(text)), raw, registry, into, seen);
            } else if (registry.getValue(id) != null) {
                into.add(registry.getValue(id));
            }
        }
    }

    private void syncRecipes() {
        OnDatapackSyncEvent sync = NeoForge.EVENT_BUS.post(new OnDatapackSyncEvent(server.getPlayerList(), null));
        RecipeMap received = new RecipeMap();
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer());
        // Each recipe is encoded and decoded through its own stream codec in one shared buffer in
        // this process, in place of being sent over a connection to a client.
        for (RecipeHolder<?> holder : server.getRecipeManager().getRecipes()) if (sync.getRecipeTypes().contains(holder.value().getType())) received.add(sendRecipe(holder, buffer));
        NeoForge.EVENT_BUS.post(new RecipesReceivedEvent(Set.copyOf(sync.getRecipeTypes()), received));
        out.println("OnDatapackSyncEvent: " + sync.getRecipeTypes().size() + " recipe types sent; RecipesReceivedEvent: " + received.values().size() + " recipes received by the client");
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static RecipeHolder<?> sendRecipe(RecipeHolder<?> holder, RegistryFriendlyByteBuf buffer) {
        StreamCodec codec = holder.value().getSerializer().streamCodec();
        codec.encode(buffer, holder.value());
        return new RecipeHolder(holder.id(), (Recipe<?>) codec.decode(buffer));
    }

    private void runJei() throws ReflectiveOperationException {
        for (Class<?> c : modClasses) {
            if (c.isAnnotationPresent(JeiPlugin.class)) {
                jei.run((IModPlugin) c.getConstructor().newInstance());
                out.println("JEI plugin " + c.getSimpleName() + ": " + jei.categories.categories.size() + " categories, " + jei.recipes.getAll().values().stream().mapToInt(List::size).sum() + " recipes, " + jei.catalysts.catalysts.values().stream().mapToInt(List::size).sum() + " catalysts, " + jei.transfers.handlers.size() + " transfer handlers");
            }
        }
    }

    public void runTicks(int ticks) {
        for (int i = 0; i < ticks; i++) {
            // Only the Post tick events are fired here; NeoForge also fires ServerTickEvent.Pre
            // and PlayerTickEvent.Pre around each tick.
            server.tickServer();
            NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(server));
            for (ServerPlayer p : List.copyOf(server.getPlayerList().getPlayers())) if (!p.isRemoved()) NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(p));
        }
        out.println("Server ticks run: " + ticks + " (server tick count " + server.getTickCount() + ")");
    }
}
