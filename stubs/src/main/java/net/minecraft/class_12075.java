// Stand-in for the game's camera render state: where the camera is for this frame.
package net.minecraft;

public class class_12075 {}
