// Stand-in for the loader API's data generator handed to the data generation entrypoint.
package net.fabricmc.fabric.api.datagen.v1;

/**
 * Empty, unlike the real generator, which creates packs.
 */
public final class FabricDataGenerator {
}
