package app.login

/** Whether a user is logged in now. */
object LoginState {
    var loggedIn = false
}
