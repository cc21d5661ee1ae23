package com.privotec.ttplugins.ttpcore.interfaces;

/**
 * The app's analytics, handed along with a consent decision.
 */
public interface Analytics {
}
