package com.daldavel.wrapper.kernel;

/**
 * Base of the game's own wrapper classes.
 */
public class CWrapper {
}
