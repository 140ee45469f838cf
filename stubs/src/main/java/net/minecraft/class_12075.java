// Stand-in for the game's camera render state, handed to block entity renderers; it holds nothing here.
package net.minecraft;

public class class_12075 {}
