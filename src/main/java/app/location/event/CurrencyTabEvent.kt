package app.location.event

/**
 * Asks the currency tab to show one of its pages: [type] 1 for coins, 2 for banknotes, anything
 * else for food.
 */
class CurrencyTabEvent(val type: Int)
