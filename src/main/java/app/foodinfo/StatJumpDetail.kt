package app.foodinfo

/** Where the food list was left for the currency tab's food page (the "more" link sets it). */
object StatJumpDetail {
    var source = ""
}
