package com.daldavel.module;

/**
 * Handed to the activity when the wrapper sets up its modules.
 */
public class ModuleManager {
}
