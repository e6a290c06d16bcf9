// Stand-in for me.dkzwm.widget.srl.indicator.IIndicator (SmoothRefreshLayout is not served).
package me.dkzwm.widget.srl.indicator

/** The pull state a refresh header is parameterised with. */
interface IIndicator
