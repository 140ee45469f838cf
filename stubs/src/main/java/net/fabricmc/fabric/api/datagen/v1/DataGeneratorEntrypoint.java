// Stand-in for the loader API's data generation entrypoint ("fabric-datagen" in fabric.mod.json).
package net.fabricmc.fabric.api.datagen.v1;

public interface DataGeneratorEntrypoint {
    void onInitializeDataGenerator(FabricDataGenerator generator);
}
