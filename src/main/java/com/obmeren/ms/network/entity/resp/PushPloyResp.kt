/*
 * Holds a nullable PloyEntity list, read from the JSON key list.
 */
package com.obmeren.ms.network.entity.resp

class PushPloyResp(val list: ArrayList<PloyEntity>?)
