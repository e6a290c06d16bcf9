/*
 * Handles a click on one of four collapsible sections of a classify header. The index picks which
 * expanded flag to flip and which flow layout and arrow image to use. After the flip, the layout
 * is animated between the collapsed rule height and the full height, and the arrow is turned to
 * match.
 */
package com.brirarix.reader.ui.classify.component

import android.view.View
import kotlin.jvm.internal.Ref

class ClassifyHeaderToggleListener(
    private val component: ClassifyHeaderComponent,
    private val ruleHeight: Ref.IntRef,
    private val maxHeight: Ref.IntRef,
    private val index: Int
): View.OnClickListener {
    override fun onClick(view: View?) {
        // Index 0, 1 and 2 select the words, order and status sections; every other value falls to
        // the last branch.
        when (index) {
            0 -> {
                // The flag is flipped before the check below, so a collapsed section (false)
                // becomes true and expands on this click.
                component.expandedWords = !component.expandedWords
                val (flowParentLayout, rotationView) = if (component.expandedWords) {
                    // binding!! throws NullPointerException if the component's binding is null
                    // when the click arrives.
                    component.binding!!.flowParentLayout1 to component.binding!!.imageView1
                } else {
                    component.binding!!.flowParentLayout1 to component.binding!!.imageView1
                }
                if (component.expandedWords) {
                    // Example: with ruleHeight 120 and maxHeight 300, the layout animates from
                    // 120f to 300f and the arrow is turned to 180 degrees.
                    component.animateMaxHeight(flowParentLayout, ruleHeight.element.toFloat(), maxHeight.element.toFloat())
                    rotationView.rotation = 180f
                } else {
                    // Collapsing runs the same range in reverse, 300f back to 120f in the example
                    // above, and resets the arrow to 0.
                    component.animateRuleHeight(flowParentLayout, maxHeight.element.toFloat(), ruleHeight.element.toFloat())
                    rotationView.rotation = 0f
                }
            }

            1 -> {
                component.expandedOrder = !component.expandedOrder
                val (flowParentLayout, rotationView) = if (component.expandedOrder) {
                    component.binding!!.flowParentLayout2 to component.binding!!.imageView2
                } else {
                    component.binding!!.flowParentLayout2 to component.binding!!.imageView2
                }
                if (component.expandedOrder) {
                    // Same expand step as index 0, applied to the order section's layout and
                    // arrow.
                    component.animateMaxHeight(flowParentLayout, ruleHeight.element.toFloat(), maxHeight.element.toFloat())
                    rotationView.rotation = 180f
                } else {
                    component.animateRuleHeight(flowParentLayout, maxHeight.element.toFloat(), ruleHeight.element.toFloat())
                    rotationView.rotation = 0f
                }
            }

            2 -> {
                component.expandedStatus = !component.expandedStatus
                val (flowParentLayout, rotationView) = if (component.expandedStatus) {
                    component.binding!!.flowParentLayout3 to component.binding!!.imageView3
                } else {
                    component.binding!!.flowParentLayout3 to component.binding!!.imageView3
                }
                if (component.expandedStatus) {
                    // Same expand step, applied to the status section's layout and arrow.
                    component.animateMaxHeight(flowParentLayout, ruleHeight.element.toFloat(), maxHeight.element.toFloat())
                    rotationView.rotation = 180f
                } else {
                    component.animateRuleHeight(flowParentLayout, maxHeight.element.toFloat(), ruleHeight.element.toFloat())
                    rotationView.rotation = 0f
                }
            }

            else -> {
                // Reached for index 3 and for any index outside 0 to 2.
                component.expandedRelated = !component.expandedRelated
                val (flowParentLayout, rotationView) = if (component.expandedRelated) {
                    component.binding!!.flowParentLayout4 to component.binding!!.imageView4
                } else {
                    component.binding!!.flowParentLayout4 to component.binding!!.imageView4
                }
                if (component.expandedRelated) {
                    component.animateMaxHeight(flowParentLayout, ruleHeight.element.toFloat(), maxHeight.element.toFloat())
                    rotationView.rotation = 180f
                } else {
                    component.animateRuleHeight(flowParentLayout, maxHeight.element.toFloat(), ruleHeight.element.toFloat())
                    rotationView.rotation = 0f
                }
            }
        }
    }
}
