/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.tallavia.barberapp.model;

public class REgisterShop {}
