/*
 * Thrown projectile launched by a living owner. Each client tick it draws two particle trails. On
 * the server, an entity hit deals 10 damage, applies a status effect, and adds freezing. Any
 * collision spawns a server-side particle burst and removes the entity.
 */
package com.example.relics;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3857;
import net.minecraft.class_3966;

public class IcicleProjectileEntity extends class_3857 {

    public IcicleProjectileEntity(class_1299<? extends IcicleProjectileEntity> type, class_1937 level) {
        super(type, level);
    }

    /**
     * Sets the owner first, then the spawn point: the owner's x and z, with y 0.1 below
     * owner.method_23320().
     */
    public IcicleProjectileEntity(class_1937 level, class_1309 owner) {
        super(ModEntities.ICICLE_PROJECTILE, level);
        this.method_7432(owner);
        this.method_5814(owner.method_23317(), owner.method_23320() - 0.1, owner.method_23321());
    }

    /**
     * Supplies ModItems.ICICLE_PROJECTILE as the item this projectile is tied to.
     */
    @Override
    protected class_1792 method_16942() {
        return ModItems.ICICLE_PROJECTILE;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Trail particles are only added when the level is client-side: two per tick at the
        // current position, with zero velocity.
        if (this.method_73183().method_8608()) {
            this.method_73183().method_8406(
                    class_2398.field_28013,
                    this.method_23317(), this.method_23318(), this.method_23321(),
                    0.0, 0.0, 0.0
            );
            this.method_73183().method_8406(
                    class_2398.field_11208,
                    this.method_23317(), this.method_23318(), this.method_23321(),
                    0.0, 0.0, 0.0
            );
        }
    }

    @Override
    protected void method_7454(class_3966 hitResult) {
        super.method_7454(hitResult);
        // The super call runs on both sides, but damage, the effect and freezing apply only when
        // the level is a class_3218.
        if (!(this.method_73183() instanceof class_3218 serverLevel)) return;

        if (hitResult.method_17782() instanceof class_1309 target) {
            // Damage is 10.0f from a source built with this entity and method_24921(). The freeze
            // step below stops at method_32315(): for example, 50 frozen with a cap of 140 gives
            // min(140, 150) = 140.
            target.method_64397(serverLevel, this.method_48923().method_48811(this, this.method_24921()), 10.0f);
            target.method_6092(new class_1293(class_1294.field_5909, 60, 2));
            // Add freezing, capped at the threshold where freeze damage starts
            target.method_32317(Math.min(target.method_32315(), target.method_32312() + 100));
        }
    }

    @Override
    protected void method_7488(class_239 result) {
        // The server spawns 24 and then 8 particles with the given spreads and speeds. These go
        // out through the server level, unlike the trail, which each client adds locally.
        super.method_7488(result);
        if (this.method_73183() instanceof class_3218 serverLevel) {
            serverLevel.method_65096(
                    class_2398.field_28013,
                    this.method_23317(), this.method_23318(), this.method_23321(),
                    24,
                    0.25, 0.25, 0.25,
                    0.04
            );
            serverLevel.method_65096(
                    class_2398.field_11204,
                    this.method_23317(), this.method_23318(), this.method_23321(),
                    8,
                    0.15, 0.15, 0.15,
                    0.02
            );
        }
        // Remove on any collision, server side only
        if (!this.method_73183().method_8608()) {
            this.method_31472();
        }
    }
}
