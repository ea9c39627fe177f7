// Stand-in for Fabric Loader (not its code). As a java agent it boots the real Mixin library, registers
// the mixin configs that fabric.mod.json names and weaves them into every class the game loads; start()
// then creates the mod's entrypoints and calls them, as the loader does when the game starts.
package net.fabricmc.loader;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.ModInitializer;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class Loader {
	public static void premain(String args, Instrumentation instrumentation) throws Exception {
		MixinBootstrap.init();
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		for (JsonElement config : modJson().getAsJsonArray("mixins")) {
			Mixins.addConfiguration(config.getAsString());
		}
		IMixinTransformer transformer = MixinServiceStub.transformer();
		instrumentation.addTransformer(new ClassFileTransformer() {
			@Override
			public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
				if (loader != ClassLoader.getSystemClassLoader() || name.startsWith("org/spongepowered/")) {
					return null;
				}
				try {
					String className = name.replace('/', '.');
					return transformer.transformClassBytes(className, className, bytes);
				} catch (Throwable e) {
					// The game crashes on a mixin that fails to apply; the JVM would load the class unwoven
					e.printStackTrace();
					Runtime.getRuntime().halt(1);
					return null;
				}
			}
		});
	}

	/** Creates the entrypoints of fabric.mod.json and calls them: main, then client in the client environment. */
	public static List<Object> start(EnvType environment) throws Exception {
		JsonObject entrypoints = modJson().getAsJsonObject("entrypoints");
		List<Object> created = new ArrayList<>();
		for (JsonElement name : entrypoints.getAsJsonArray("main")) {
			ModInitializer entrypoint = (ModInitializer) create(name);
			entrypoint.onInitialize();
			created.add(entrypoint);
		}
		if (environment == EnvType.CLIENT) {
			for (JsonElement name : entrypoints.getAsJsonArray("client")) {
				ClientModInitializer entrypoint = (ClientModInitializer) create(name);
				entrypoint.onInitializeClient();
				created.add(entrypoint);
			}
		}
		return created;
	}

	private static Object create(JsonElement name) throws Exception {
		return Class.forName(name.getAsString()).getConstructor().newInstance();
	}

	private static JsonObject modJson() throws Exception {
		try (Reader reader = new InputStreamReader(ClassLoader.getSystemResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
			return new JsonParser().parse(reader).getAsJsonObject();
		}
	}
}
