package base

/**
 * Base of the screens that draw their own header over a transparent status bar (the create sheet).
 */
abstract class BaseToolbarActivity : BaseActivity()
