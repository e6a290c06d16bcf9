/*
 * Subclasses WindCustomController with no overrides, so every inherited setting stays as it is.
 */
package ad.init

import com.sigmob.windad.WindCustomController

class SigmobController : WindCustomController() {
}
