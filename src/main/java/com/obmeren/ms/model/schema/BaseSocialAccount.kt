package com.obmeren.ms.model.schema

/**
 * Common base of the social-profile schemas (Facebook, Instagram, Twitter, Youtube, Paypal, Whatsapp).
 */
abstract class BaseSocialAccount : Schema
