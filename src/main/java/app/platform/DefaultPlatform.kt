/*
 * Adds nothing to BaseConfig, so every inherited default applies unchanged.
 */
package app.platform

class DefaultPlatform : BaseConfig()
