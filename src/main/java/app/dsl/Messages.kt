/*
 * Builder-made message types: each class has a private constructor, so its Builder is the only way
 * to create one. Setters chain through apply, and build() copies the builder's current state into
 * a new immutable object. Event and SessionAppUpdateState nest Counter, Payload, Source, Value and
 * protobuf Timestamps, and Value in turn nests NestedValue and Reference.
 */
package app.dsl

import com.google.protobuf.Timestamp

// The messages that the DSL wrappers build, protobuf-style: an immutable message made by its
// Builder (newBuilder()), with proto3 defaults (0, false, "", empty list, null for an unset message).

/** A user's profile, named. */
data class Profile(val name: String = "")

/** Where an event or a deadline comes from. */
data class Source(val name: String = "")

/** Extra data carried by a message. */
data class Payload(val data: String = "")

/** A reference to another object, by id. */
data class Reference(val id: String = "")

/** A party of a message, by address. */
data class Contact(val address: String = "")

/** The text of a message. */
data class Body(val text: String = "")

class Account private constructor(val profile: Profile?, val name: String) {
	/**
	 * The builder is mutable, and build() may be called again after more setters; messages built
	 * earlier keep their values.
	 */
	class Builder {
		private var profile: Profile? = null
		private var name = ""
		fun setProfile(value: Profile) = apply { profile = value }
		fun setName(value: String) = apply { name = value }
		fun build() = Account(profile, name)
	}

	companion object {
		@JvmStatic fun newBuilder() = Builder()
	}
}

class Counter private constructor(val total: Int, val count: Int) {
	class Builder {
		private var total = 0
		private var count = 0
		fun setTotal(value: Int) = apply { total = value }
		/**
		 * The getters let a caller update in place: after setCount(2), calling setCount(getCount()
		 * + 1) builds count 3.
		 */
		fun getTotal() = total
		fun setCount(value: Int) = apply { count = value }
		fun getCount() = count
		fun build() = Counter(total, count)
	}

	companion object {
		@JvmStatic fun newBuilder() = Builder()
	}
}

/**
 * Event nests a Counter under payload and a full Value under value. Each message field stays null
 * unless set, while urgent defaults to false and label to "".
 */
class Event private constructor(
	val payload: Counter?, val schedule: Timestamp?, val source: Source?, val extras: Payload?,
	val urgent: Boolean, val value: Value?, val label: String
) {
	class Builder {
		private var payload: Counter? = null
		private var schedule: Timestamp? = null
		private var source: Source? = null
		private var extras: Payload? = null
		private var urgent = false
		private var value: Value? = null
		private var label = ""
		fun setPayload(value: Counter) = apply { payload = value }
		fun setSchedule(value: Timestamp) = apply { schedule = value }
		fun setSource(value: Source) = apply { source = value }
		fun setExtras(value: Payload) = apply { extras = value }
		fun setUrgent(value: Boolean) = apply { urgent = value }
		/**
		 * The parameter shadows the field here, so this.value is required; without it, the
		 * assignment would target the read-only parameter and not compile.
		 */
		fun setValue(value: Value) = apply { this.value = value }
		fun setLabel(value: String) = apply { label = value }
		/**
		 * The arguments are positional and must follow the constructor's order.
		 */
		fun build() = Event(payload, schedule, source, extras, urgent, value, label)
	}

	companion object {
		@JvmStatic fun newBuilder() = Builder()
	}
}

/** A repeated list of times (items) beside a single one (item). */
class ItemList private constructor(val items: List<Timestamp>, val item: Timestamp?) {
	/**
	 * items collects every addItem call in order, duplicates included, while item keeps only the
	 * last setItem.
	 */
	class Builder {
		private val items = mutableListOf<Timestamp>()
		private var item: Timestamp? = null
		fun addItem(value: Timestamp) = apply { items.add(value) }
		fun setItem(value: Timestamp) = apply { item = value }
		/**
		 * toList() copies the list, so items added after build() do not appear in the built
		 * message.
		 */
		fun build() = ItemList(items.toList(), item)
	}

	companion object {
		@JvmStatic fun newBuilder() = Builder()
	}
}

/**
 * Message has two repeated Contact lists (attachments, recipients) and three single fields, with
 * subject also typed as a Contact.
 */
class Message private constructor(
	val attachments: List<Contact>, val sender: Contact?, val recipients: List<Contact>,
	val body: Body?, val subject: Contact?
) {
	class Builder {
		private val attachments = mutableListOf<Contact>()
		private var sender: Contact? = null
		private val recipients = mutableListOf<Contact>()
		private var body: Body? = null
		private var subject: Contact? = null
		fun addAttachment(value: Contact) = apply { attachments.add(value) }
		fun setSender(value: Contact) = apply { sender = value }
		fun addRecipient(value: Contact) = apply { recipients.add(value) }
		fun setBody(value: Body) = apply { body = value }
		fun setSubject(value: Contact) = apply { subject = value }
		/**
		 * Both lists are copied the same way: addRecipient(a), build(), then addRecipient(b)
		 * leaves the first message with one recipient.
		 */
		fun build() = Message(attachments.toList(), sender, recipients.toList(), body, subject)
	}

	companion object {
		@JvmStatic fun newBuilder() = Builder()
	}
}

/**
 * Builds whatever it is given: min 5 with max 2, or weight 0f with enabled false, goes through
 * unchanged.
 */
class Metric private constructor(val min: Int, val max: Int, val weight: Float, val enabled: Boolean) {
	class Builder {
		private var min = 0
		private var max = 0
		private var weight = 0f
		private var enabled = false
		fun setMin(value: Int) = apply { min = value }
		fun setMax(value: Int) = apply { max = value }
		fun setWeight(value: Float) = apply { weight = value }
		fun setEnabled(value: Boolean) = apply { enabled = value }
		fun build() = Metric(min, max, weight, enabled)
	}

	companion object {
		@JvmStatic fun newBuilder() = Builder()
	}
}

/**
 * An unset name builds as an empty string, never null.
 */
class Name private constructor(val name: String) {
	class Builder {
		private var name = ""
		fun setName(value: String) = apply { name = value }
		fun build() = Name(name)
	}

	companion object {
		@JvmStatic fun newBuilder() = Builder()
	}
}

/**
 * The types follow the constructor as written: deadline holds a Source and source holds a
 * Timestamp, so setDeadline takes a Source.
 */
class SessionAppUpdateState private constructor(
	val payload: Payload?, val version: Value?, val timestamp: Timestamp?, val retryPolicy: Counter?,
	val deadline: Source?, val source: Timestamp?
) {
	class Builder {
		private var payload: Payload? = null
		private var version: Value? = null
		private var timestamp: Timestamp? = null
		private var retryPolicy: Counter? = null
		private var deadline: Source? = null
		private var source: Timestamp? = null
		fun setPayload(value: Payload) = apply { payload = value }
		fun setVersion(value: Value) = apply { version = value }
		fun setTimestamp(value: Timestamp) = apply { timestamp = value }
		fun setRetryPolicy(value: Counter) = apply { retryPolicy = value }
		fun setDeadline(value: Source) = apply { deadline = value }
		fun setSource(value: Timestamp) = apply { source = value }
		/**
		 * timestamp and source are both Timestamp, so swapping them in this positional list would
		 * still compile and mix them up.
		 */
		fun build() = SessionAppUpdateState(payload, version, timestamp, retryPolicy, deadline, source)
	}

	companion object {
		@JvmStatic fun newBuilder() = Builder()
	}
}

/**
 * Fifteen scalar and message fields: numbers start at 0, strings at "", booleans at false, and
 * nestedValue and reference at null.
 */
class Value private constructor(
	val startTime: Long, val score: Double, val nestedValue: NestedValue?, val duration: Long,
	val label: String, val description: String, val enabled: Boolean, val reference: Reference?,
	val visible: Boolean, val selected: Boolean, val active: Boolean, val unit: String, val index: Int,
	val timestamp: Long, val key: String
) {
	/** A value held inside another. */
	data class NestedValue(val value: String = "")

	class Builder {
		private var startTime = 0L
		private var score = 0.0
		private var nestedValue: NestedValue? = null
		private var duration = 0L
		private var label = ""
		private var description = ""
		private var enabled = false
		private var reference: Reference? = null
		private var visible = false
		private var selected = false
		private var active = false
		private var unit = ""
		private var index = 0
		private var timestamp = 0L
		private var key = ""
		fun setStartTime(value: Long) = apply { startTime = value }
		fun setScore(value: Double) = apply { score = value }
		fun setNestedValue(value: NestedValue) = apply { nestedValue = value }
		fun setDuration(value: Long) = apply { duration = value }
		fun setLabel(value: String) = apply { label = value }
		fun setDescription(value: String) = apply { description = value }
		fun setEnabled(value: Boolean) = apply { enabled = value }
		fun setReference(value: Reference) = apply { reference = value }
		fun setVisible(value: Boolean) = apply { visible = value }
		fun setSelected(value: Boolean) = apply { selected = value }
		fun setActive(value: Boolean) = apply { active = value }
		fun setUnit(value: String) = apply { unit = value }
		fun setIndex(value: Int) = apply { index = value }
		fun setTimestamp(value: Long) = apply { timestamp = value }
		fun setKey(value: String) = apply { key = value }
		/**
		 * This positional list holds four String fields (label, description, unit, key) and three
		 * Long fields (startTime, duration, timestamp), so a reordering here swaps same-typed
		 * values with no compile error.
		 */
		fun build() = Value(startTime, score, nestedValue, duration, label, description, enabled, reference,
			visible, selected, active, unit, index, timestamp, key)
	}

	companion object {
		@JvmStatic fun newBuilder() = Builder()
	}
}
