package app.content

/**
 * What the login workflow (LoginWorkflowFlow) is given: a login reply (Response, which
 * LoginRequestMapper makes of each finished login) or LoginRequestIdle (a login activity closed
 * without a login). Not sealed: Response is a Java class, which may not implement a Kotlin sealed
 * type.
 */
interface LoginRequestState
