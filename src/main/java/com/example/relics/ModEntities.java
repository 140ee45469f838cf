/*
 * Registers the icicle projectile entity type during static initialization. registerModEntities
 * only logs, and calling it forces that initialization. The type is built from
 * IcicleProjectileEntity's (type, level) constructor with 0.25f by 0.25f dimensions and the values
 * 64 and 1, then registered under its key.
 */
package com.example.relics;

import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;

public class ModEntities {

    public static final class_1299<IcicleProjectileEntity> ICICLE_PROJECTILE =
            registerIcicleProjectile();

    /**
     * The key is made before the builder because method_5905 needs it to build the type, and the
     * same key is then used for registration.
     */
    private static class_1299<IcicleProjectileEntity> registerIcicleProjectile() {
        class_2960 id = class_2960.method_60655("relics", "icicle_projectile");
        class_5321<class_1299<?>> key = class_5321.method_29179(class_7923.field_41177.method_46765(), id);
        class_1299<IcicleProjectileEntity> type =
                class_1299.class_1300.<IcicleProjectileEntity>method_5903(
                        IcicleProjectileEntity::new,
                        class_1311.field_17715
                ).method_17687(0.25f, 0.25f).method_27299(64).method_27300(1).method_5905(key);

        return class_2378.method_39197(class_7923.field_41177, key, type);
    }

    public static void registerModEntities() {
        Relicsmod.LOGGER.info("Registering Relics entities");
    }
}
