package app.di

import kotlinx.coroutines.flow.Flow

/** Emits once the screen's tabs are made from a hello (app.content.MessagingSourceResolver waits for it). */
typealias AppLinkFlowWrapper = Flow<Unit>
