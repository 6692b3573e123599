/*
 * Concrete BaseViewModel subclass that declares no members of its own.
 */
package app.base.ui

import app.base.BaseViewModel

class SimpleBaseDelegate : BaseViewModel()
