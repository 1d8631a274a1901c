/*
 * Each name is read as a config key by ConfigManager.getIntConfig.
 */
package com.ly.tool.constants

/** Server config keys read as numbers. */
enum class SysConfigEnum {
    FREE_MINUTES
}
