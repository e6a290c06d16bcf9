/*
 * A concrete builder that binds BaseBuilder's type parameters to itself and FloatingXConfig.
 */
package floating.config

class FloatingXConfigBuilder :
    FloatingXConfig.BaseBuilder<FloatingXConfigBuilder, FloatingXConfig>()
