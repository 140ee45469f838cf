// Stand-in for the loader API's HUD event: called each frame with the frame's draw context.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_332;

@FunctionalInterface
public interface HudRenderCallback {
    Event<HudRenderCallback> EVENT = Event.create(HudRenderCallback.class, listeners -> (graphics, tickDelta) -> {
        for (HudRenderCallback listener : listeners) listener.onHudRender(graphics, tickDelta);
    });

    void onHudRender(class_332 graphics, float tickDelta);
}
