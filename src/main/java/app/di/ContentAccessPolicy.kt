package app.di

/**
 * The login workflow's keeper of a login reply's tokens (LoginWorkflowDependencies.loginTokenHandler);
 * nothing the workflow runs calls it yet.
 */
interface ContentAccessPolicy
