package floating.config

/**
 * The settings of a floating window layout, held by the touch state of the view it floats.
 */
class FloatingXConfig
