package com.syvitix.AndroidCore;

/**
 * 页面切换动画控制: the view manager makes one; no page switch asks it for an animation yet.
 */
public class AnimationController {
}
