/*
 * Declares an empty entity class with no fields or methods.
 */
package com.velreren.video.entity;

public class MovieDetails {
}
