// Stand-in for the uni-app host SDK, which no registry serves: only the members that this module uses.
package io.dcloud.feature.uniapp.bridge;

/** The JavaScript callback that a module method answers through. */
public interface UniJSCallback {
    void invoke(Object data);
}
