// Replacement for the chart library (MPAndroidChart), written from the app's calls: a chart's legend; the replacement shows none, so only whether it is enabled is kept.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
