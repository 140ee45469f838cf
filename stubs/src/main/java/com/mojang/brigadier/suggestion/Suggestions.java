// Stand-in for the command library's suggestion list.
package com.mojang.brigadier.suggestion;

import java.util.List;

/**
 * Holds plain strings; Brigadier's holds Suggestion objects with a text range.
 */
public record Suggestions(List<String> getList) {}
