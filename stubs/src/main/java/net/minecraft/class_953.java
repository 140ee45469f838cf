// Stand-in for the game's thrown item renderer: draws a flying entity as the item it carries.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;

public class class_953<E extends class_1297> {
    public class_953(EntityRendererRegistry.Context context) {}

    public void submit(E entity, class_4587 poseStack, class_11659 collector) {
        if (entity instanceof class_3857 thrown) collector.submitItem(poseStack, thrown.getItem(), class_811.field_4318);
    }
}
