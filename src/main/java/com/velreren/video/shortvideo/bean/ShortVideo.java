/*
 * Declares a public class with no fields, methods or constructors of its own.
 */
package com.velreren.video.shortvideo.bean;

public class ShortVideo {
}
