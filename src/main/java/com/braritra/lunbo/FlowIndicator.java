/*
 * Indicator contract: receives its ViewFlow, scroll offsets and view switch callbacks.
 */
package com.braritra.lunbo;

public interface FlowIndicator extends ViewFlow.ViewSwitchListener {

    public void setViewFlow(ViewFlow view);
    
    public void onScrolled(int h, int v, int oldh, int oldv);

}
