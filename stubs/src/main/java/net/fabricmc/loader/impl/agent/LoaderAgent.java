// Stand-in for the mod loader's class loading: a java agent that applies the mod's mixins.
package net.fabricmc.loader.impl.agent;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Mixins are applied by a java agent here; Fabric Loader applies them in its own class loader.
 */
public final class LoaderAgent implements ClassFileTransformer {
    /** Every error Mixin raised while transforming a class; the JVM would otherwise drop it silently. */
    public static final List<Throwable> ERRORS = new CopyOnWriteArrayList<>();
    private static final String[] SKIPPED = {"java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/",
        "org/objectweb/", "com/google/", "org/slf4j/", "org/lwjgl/", "org/junit/", "org/apache/", "lombok/",
        "net/fabricmc/loader/impl/agent/"};

    private IMixinTransformer transformer;

    public static void premain(String args, Instrumentation inst) throws Exception {
        System.setProperty("mixin.service", StandInMixinService.class.getName());
        System.setProperty("mixin.bootstrapService", StandInMixinBootstrap.class.getName());
        MixinBootstrap.init();
        for (String config : ModJson.mixinConfigs()) {
            Mixins.addConfiguration(config);
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        inst.addTransformer(new LoaderAgent());
    }

    @Override
    public byte[] transform(ClassLoader loader, String className, Class<?> redefined, ProtectionDomain domain,
                            byte[] bytes) {
        if (loader == null || className == null) return null;
        for (String prefix : SKIPPED) {
            if (className.startsWith(prefix)) return null;
        }
        String name = className.replace('/', '.');
        try {
            if (transformer == null) {
                transformer = StandInMixinService.transformerFactory().createTransformer();
            }
            StandInMixinService.loaded(name);
            return transformer.transformClassBytes(name, name, bytes);
        } catch (Throwable t) {
            ERRORS.add(t);
            System.err.println("Mixin error while loading " + name + ": " + t);
            t.printStackTrace();
            return null;
        }
    }

}
