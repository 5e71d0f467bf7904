package com.dalvotix.scheduler.viewInfos;

/**
 * A text part of an item view info, recycled with the item that owns it.
 */
public class TextElementViewInfo extends Recyclable {
}
