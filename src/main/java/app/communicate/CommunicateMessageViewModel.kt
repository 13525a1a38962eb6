/*
 * Gives the UI a communicate message as a parsed HTML body and a short age label that refreshes on
 * a timer. The body is parsed once, at construction. ageText wraps a ticker flow in AgeTextFlow,
 * whose collector measures the time from the message's update to now on each tick and formats it
 * in the largest fitting unit. Because asLiveData collects only while the LiveData is observed,
 * the label updates only while the UI watches it.
 */
package app.communicate

import android.text.Html
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.intent.Ticker
import app.resources.ResourceProvider
import app.resources.StringResources
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import java.time.Duration
import java.time.Instant

class CommunicateMessageViewModel(
    val communicateMessage: CommunicateMessageStore,
    val resourceProvider: ResourceProvider,
) : ViewModel() {

    /**
     * Parsed a single time, so body does not follow later changes to the message text.
     */
    val body = Html.fromHtml(communicateMessage.message().text, 63)

    val ageText =
        AgeTextFlow(
            ticker = flow(
                Ticker(
                    initialDelay = Duration.ZERO,
                    period = Duration.ofMinutes(1),
                )
            ),
            viewModel = this,
        ).asLiveData()

    class AgeTextFlow(
        val ticker: Flow<Unit>,
        val viewModel: CommunicateMessageViewModel,
    ) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            ticker.collect(
                AgeTextCollector(collector, viewModel),
            )
        }

        class AgeTextCollector(
            val downstream: FlowCollector<String>,
            val viewModel: CommunicateMessageViewModel,
        ) : FlowCollector<Unit> {

            override suspend fun emit(value: Unit) {
                val communicateMessage = viewModel.communicateMessage
                // Read again on every tick, so a new timestamp appears in the next label.
                val updatedAt = communicateMessage.updatedAt()
                val now = Instant.now()
                val duration = Duration.between(updatedAt, now)
                val resourceProvider = viewModel.resourceProvider
                // toDays truncates, so 23 hours 59 minutes counts as 0 days and drops to the hour
                // or minute buckets.
                val days = duration.toDays()
                downstream.emit(
                    when {
                        // Buckets run from the largest unit down, and each count is floored. For
                        // example, 400 days shows 1 year and 200 days shows 6 months (200 / 30).
                        days >= 365 -> {
                            resourceProvider.format(
                                arrayOf<Any>(days.floorDiv(365)),
                                StringResources.short_year_age,
                            )
                        }
                        days in 30L until 365L -> {
                            resourceProvider.format(
                                arrayOf<Any>(days.floorDiv(30)),
                                StringResources.short_months_age,
                            )
                        }
                        // For example, 10 days shows 1 week. Months and years use fixed lengths of
                        // 30 and 365 days, not calendar ones.
                        days in 7L until 30L -> {
                            resourceProvider.format(
                                arrayOf<Any>(days.floorDiv(7)),
                                StringResources.short_weeks_age,
                            )
                        }
                        days in 1L until 7L -> {
                            resourceProvider.format(
                                arrayOf<Any>(days),
                                StringResources.short_days_age,
                            )
                        }
                        // Used for durations under one day. For example, 5 hours 40 minutes shows
                        // 5 hours.
                        duration.toHours() in 1L until 24L -> {
                            resourceProvider.format(
                                arrayOf<Any>(duration.toHours()),
                                StringResources.short_hours_age,
                            )
                        }
                        else -> {
                            // Covers anything under an hour. For example, 45 minutes shows 45, and
                            // under 60 seconds shows 0 minutes.
                            resourceProvider.format(
                                arrayOf<Any>(duration.toMinutes()),
                                StringResources.short_minutes_age,
                            )
                        }
                    }
                )
            }
        }
    }
}
