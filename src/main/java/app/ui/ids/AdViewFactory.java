/*
 * Single-method contract: implementers supply the ViewIds set for an ad layout.
 */
package app.ui.ids;

public interface AdViewFactory {
    ViewIds getViewIds();
}
