package com.example.relics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.fabricmc.loader.impl.agent.LoaderAgent;

import org.junit.jupiter.api.Test;

/** The agent keeps the errors Mixin raises while the JVM loads a class, so a broken mixin fails a test. */
class MixinErrorTest {
    @Test
    void aMixinThatCannotApplyIsRecorded() throws Exception {
        GameHarness.boot();
        assertTrue(LoaderAgent.ERRORS.isEmpty(), "Mixin errors: " + LoaderAgent.ERRORS);
        // The mod's mixins may not be loaded as classes: Mixin refuses, and the agent keeps the error.
        try {
            Class.forName("com.example.relics.mixin.ItemEntityMixin");
        } catch (Throwable expected) {
            // the JVM may also report the refusal itself
        }
        assertEquals(1, LoaderAgent.ERRORS.size(), "Mixin errors: " + LoaderAgent.ERRORS);
    }
}
