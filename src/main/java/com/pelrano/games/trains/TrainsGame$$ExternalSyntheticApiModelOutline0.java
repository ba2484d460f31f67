/*
 * Empty final class that declares no fields, methods or constructors.
 */
package com.pelrano.games.trains;

public final class TrainsGame$$ExternalSyntheticApiModelOutline0 {}
