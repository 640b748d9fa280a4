package com.amap.api.services.core;

/**
 * Stand-in for the map maker's "try this city" hint; the stand-in search gives none.
 */
public class SuggestionCity {
}
