package com.albevo.combine.view;

/**
 * An ad that can tell whether its screen is still up.
 */
public interface IAdUiExist {
    boolean isAdUiExist();
}
