/*
 * Gson type token for a List of String that keeps the element type.
 */
package com.obmeren.ms.report

import com.google.gson.reflect.TypeToken

class ReportRevenueListTypeToken : TypeToken<List<String>>()
